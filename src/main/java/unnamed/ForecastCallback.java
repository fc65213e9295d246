package unnamed;

/** Shows a loaded forecast on the simple home. */
public final class ForecastCallback {
    public final SimpleHomeFragment fragment;

    public ForecastCallback(SimpleHomeFragment fragment) {
        this.fragment = fragment;
    }

    public final void onForecastLoaded(ForecastData.WeatherItem[] items) {
        SimpleHomeFragment.showForecast(fragment, items);
    }
}
