package unnamed;

import com.ixtevex.android.tv.App;

public final class ControllerListener implements WeatherHelper.WeatherCallback {
    public final SimpleHomeFragment fragment;

    public ControllerListener(SimpleHomeFragment simpleHomeFragment) {
        this.fragment = simpleHomeFragment;
    }

    @Override
    public final void onWeatherLoaded(WeatherHelper.WeatherInfo weatherInfo) {
        // No weather (the service's error) takes the card's placeholders (RegionTask kind 27).
        if (weatherInfo == null) {
            App.post(new RegionTask(this.fragment, null, 27));
            return;
        }
        // Shows the loaded info before the forecast loads on the same fragment.
        SimpleHomeFragment.showWeatherInfo(this.fragment, weatherInfo);
        SimpleHomeFragment.loadForecast(this.fragment);
    }
}
