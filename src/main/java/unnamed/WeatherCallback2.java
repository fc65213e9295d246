package unnamed;

import android.util.Log;

/**
 * Forwards forecast results to the fragment; errors are only logged, so the fragment sees nothing
 * on failure.
 */
public final class WeatherCallback2 implements WeatherData.WeatherMarker {
    public final SimpleHomeFragment fragment;

    public WeatherCallback2(SimpleHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(String error) {
        Log.e("SimpleHomeFragment", "加载天气预报失败: " + error);
    }

    @Override
    public final void onForecastLoaded(WeatherData.WeatherItem[] forecast) {
        SimpleHomeFragment.showForecast(fragment, forecast);
    }
}
