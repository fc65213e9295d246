/*
 * Passes weather results to one SimpleHomeFragment: an error message is logged at error level
 * under the fragment's tag, and a loaded forecast array is handed to
 * SimpleHomeFragment.showForecast.
 */
package unnamed;

import android.util.Log;

public final class WeatherCallback2 implements WeatherData.Marker {
    public final SimpleHomeFragment fragment;

    public WeatherCallback2(SimpleHomeFragment fragment) {
        this.fragment = fragment;
    }

    public final void onError(String error) {
        Log.e("SimpleHomeFragment", "加载天气预报失败: " + error);
    }

    public final void onForecastLoaded(ForecastData.WeatherItem[] forecast) {
        SimpleHomeFragment.showForecast(fragment, forecast);
    }
}
