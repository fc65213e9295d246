/*
 * Gets the current weather for a city id from WeatherData and copies the fields it needs into this
 * class's own WeatherInfo for the callback. Errors are logged and reach the callback as null
 * rather than as an exception. cityNameToId maps a place name onto the ids used here.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * The home's current weather: the weather of the chosen city (weather_city_id) through
 * WeatherData, handed on as a WeatherInfo (null when the weather can't be had).
 */
public final class WeatherHelper {

    public static final class WeatherInfo {
        public String city;
        public String weather;
        public String temperature;
        /** The QWeather icon code, such as "101". */
        public String iconCode;
        /** The icon drawable when one is already resolved, else 0 (the icon then follows iconCode). */
        public int iconResId;
    }

    public interface WeatherCallback {
        void onWeatherLoaded(WeatherInfo weatherInfo);
    }

    /** The weather city id of a city name (or of the name less its last 市, 区 or 县), or null when unknown. */
    public static String cityNameToId(String name) {
        java.util.Map<String, String> codes = CityDatabase.getInstance().cityCodes;
        String code = codes.get(name);
        // The exact name is tried first; failing that, one trailing 市, 区 or 县 is removed and the
        // lookup is tried again.
        return code != null ? code : codes.get(name.replaceAll("[市区县]$", ""));
    }

    public static void loadWeather(Context context, WeatherCallback callback) {
        // Uses the stored city id, or a built-in default when none is stored.
        fetchWeather(context, SettingsManager.getString("weather_city_id", "101010100"), callback);
    }

    public static void fetchWeather(Context context, String cityId, WeatherCallback callback) {
        WeatherData.fetchWeather(cityId, new WeatherData.WeatherResultListener() {
            @Override
            public void onSuccess(WeatherData.WeatherInfo data) {
                WeatherInfo info = new WeatherInfo();
                info.city = data.city;
                info.weather = data.weather;
                info.temperature = data.temperature;
                // iconResId stays 0, so consumers go by iconCode.
                info.iconCode = data.icon;
                callback.onWeatherLoaded(info);
            }

            @Override
            public void onError(String message) {
                Log.e("WeatherHelper", "weather failed: " + message);
                // Callers must treat null as weather that is not available.
                callback.onWeatherLoaded(null);
            }
        });
    }
}
