package unnamed;

public final class ControllerListener implements WeatherHelper.WeatherCallback {
    public final SimpleHomeFragment fragment;

    public ControllerListener(SimpleHomeFragment simpleHomeFragment) {
        this.fragment = simpleHomeFragment;
    }

    @Override
    public final void onWeatherLoaded(WeatherHelper.WeatherInfo weatherInfo) {
        // Runs config with the loaded info before cipher on the same fragment.
        SimpleHomeFragment.config(this.fragment, weatherInfo);
        SimpleHomeFragment.cipher(this.fragment);
    }
}
