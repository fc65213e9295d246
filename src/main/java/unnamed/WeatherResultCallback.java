package unnamed;

/** Shows the loaded weather on the simple home. */
public final class WeatherResultCallback implements WeatherHelper.WeatherCallback {
    public final SimpleHomeFragment fragment;

    public WeatherResultCallback(SimpleHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onWeatherLoaded(WeatherHelper.WeatherInfo weatherInfo) {
        SimpleHomeFragment.showWeatherInfo(fragment, weatherInfo);
    }
}
