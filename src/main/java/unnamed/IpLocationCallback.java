/*
 * Turns the result of an IP lookup HTTP call into a weather request. On success it reads the city
 * from the JSON body, maps it to an id via WeatherHelper, stores the id and name, clears the
 * cached weather and fetches weather for the stored id. A network failure or any exception stores
 * a fixed default id and fetches for that instead. Every path sets ip_location_done to true.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public final class IpLocationCallback implements okhttp3.Callback {
    public final Context context;
    public final WeatherHelper.WeatherCallback callback;

    public IpLocationCallback(Context context, WeatherHelper.WeatherCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        SettingsManager.put("ip_location_done", true);
        SettingsManager.put("weather_city_id", "101010100");
        WeatherHelper.fetchWeather(this.context, "101010100", this.callback);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        try {
            String text = response.body().string();
            JSONObject json = new JSONObject(text);
            String city = json.optString("city", "");
            String cityId;
            // Takes the fallback id and name when the city is empty or has no id mapping; text is
            // reused to hold the mapped id.
            if (!city.isEmpty() && (text = WeatherHelper.cityNameToId(city)) != null) {
                cityId = text;
            } else {
                cityId = "101010100";
                city = "北京";
            }

            SettingsManager.put("weather_city_id", cityId);
            // The stored name has a fixed character stripped out by replace.
            SettingsManager.put("WEATHER_CITY_NAME", city.replace("市", ""));
            SettingsManager.put("ip_location_done", true);
            // Drops all three cache keys so that no entry cached before this location change
            // remains.
            SettingsManager.remove("weather_cache_time");
            SettingsManager.remove("weather_cache_data");
            SettingsManager.remove("weather_cache_city_id");
            // Reads the id back from settings instead of using cityId; the default applies only if
            // the key is missing.
            String savedCityId = SettingsManager.getString("weather_city_id", "101010100");
            WeatherHelper.fetchWeather(this.context, savedCityId, this.callback);
        } catch (Exception e) {
            // Same fallback as onFailure, covering a null or unreadable body and malformed JSON.
            SettingsManager.put("ip_location_done", true);
            SettingsManager.put("weather_city_id", "101010100");
            WeatherHelper.fetchWeather(this.context, "101010100", this.callback);
        }
    }
}
