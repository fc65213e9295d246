package unnamed;

public final class ControllerListener implements WeatherHelper.WeatherCallback {
    public final SimpleHomeFragment fragment;

    public ControllerListener(SimpleHomeFragment simpleHomeFragment) {
        this.fragment = simpleHomeFragment;
    }

    @Override
    public final void onWeatherLoaded(WeatherHelper.WeatherInfo weatherInfo) {
        // Shows the loaded info before the forecast loads on the same fragment.
        SimpleHomeFragment.showWeatherInfo(this.fragment, weatherInfo);
        SimpleHomeFragment.loadForecast(this.fragment);
    }
}
