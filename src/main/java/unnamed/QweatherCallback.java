/*
 * Parses a forecast reply, keeps the raw text as this city's cache and passes up to three days to
 * the waiting callback. A failed call is only logged. A non-200 code is dropped silently, and an
 * unreadable reply is logged. In each of these cases the callback hears nothing and the cache
 * stays as it was.
 */
package unnamed;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Reads a forecast reply ("code" 200, "daily" days with fxDate, tempMax, tempMin, iconDay): keeps
 * it as the cache of this city (forecast_cache_data, _time, _city_id) and shows its first three days.
 */
public final class QweatherCallback implements Callback {
    public final WeatherCallback2 callback;
    public final String cityCode;

    public QweatherCallback(WeatherCallback2 callback, String cityCode) {
        this.callback = callback;
        this.cityCode = cityCode;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        Log.e("SimpleHomeFragment", "forecast failed: " + e.getMessage());
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        // Reading the body can throw, which leaves onResponse before anything is parsed or stored.
        String text = response.body().string();
        try {
            JSONObject obj = new JSONObject(text);
            if (obj.optInt("code", -1) != 200) return;
            JSONArray daily = obj.getJSONArray("daily");
            // At most three days are kept, and a reply with one day gives an array of one.
            int len = Math.min(3, daily.length());
            ForecastData.WeatherItem[] forecast = new ForecastData.WeatherItem[len];
            for (int i = 0; i < len; i++) {
                JSONObject day = daily.getJSONObject(i);
                ForecastData.WeatherItem item = new ForecastData.WeatherItem();
                String date = day.optString("fxDate", "");
                // A full YYYY-MM-DD date loses its first five characters, leaving MM-DD. Shorter
                // text is kept whole.
                item.date = date.length() >= 10 ? date.substring(5) : date;
                item.high = day.optString("tempMax", "25");
                item.low = day.optString("tempMin", "18");
                item.icon = day.optString("iconDay", "100");
                forecast[i] = item;
            }
            // The cache is written only after every day has parsed, so a reply that fails half-way
            // stores nothing.
            SettingsManager.put("forecast_cache_data", text);
            SettingsManager.put("forecast_cache_time", System.currentTimeMillis());
            SettingsManager.put("forecast_cache_city_id", cityCode);
            callback.onForecastLoaded(forecast);
        } catch (Exception e) {
            Log.e("SimpleHomeFragment", "forecast unreadable: " + e.getMessage());
        }
    }
}
