package unnamed;

import com.ixtevex.android.tv.App;

/** Shows the loaded weather on the simple home's weather card (RegionTask kind 27, on the main thread). */
public final class WeatherResultCallback implements WeatherHelper.WeatherCallback {
    public final SimpleHomeFragment fragment;

    public WeatherResultCallback(SimpleHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onWeatherLoaded(WeatherHelper.WeatherInfo weatherInfo) {
        App.post(new RegionTask(fragment, weatherInfo, 27));
    }
}
