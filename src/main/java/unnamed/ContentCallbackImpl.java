/*
 * Each method serves exactly one kind, so calling it on an instance built for another kind fails
 * with a ClassCastException at the cast of target.
 */
package unnamed;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.activity.HomeActivity;

/**
 * One class serves several callbacks; kind picks the branch and target is cast to what that branch
 * expects: 8 converts times to sample numbers of a FlacStreamMetadata, 14 is a CityPickerDialog's
 * district listener, 16 takes a city chosen for a SimpleHomeFragment.
 */
public final class ContentCallbackImpl
        implements BinarySeeker.TimestampConverter,
        CityPickerDialog.DistrictAdapter.DistrictChangeListener,
        CityPickerDialog.CitySelectionListener {
    public final Object target;
    public final int kind;

    public ContentCallbackImpl(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * The number of the sample playing at timeUs, within the stream's samples. For example, 1 s at
     * 44100 Hz gives sample 44100.
     */
    @Override
    public final long timeToPosition(long timeUs) {
        FlacStreamMetadata metadata = (FlacStreamMetadata) target;
        // Multiplies before dividing so no precision is lost; for example, 2,500,000 us at 48000
        // Hz gives 120,000.
        long sample = timeUs * metadata.sampleRate / 1000000L;
        // Clamped to 0..totalSamples-1, so a negative time gives 0 and a time past the end gives
        // the last sample. For example, with 100,000 samples, a time that maps to 150,000 returns
        // 99,999.
        return Math.max(0L, Math.min(sample, metadata.totalSamples - 1L));
    }

    /**
     * Stores the chosen city for the weather, drops the weather cached for the earlier one and
     * loads the new city's weather into the fragment and the home's top bar, whose City button names it.
     */
    @Override
    public final void onSelected(City city) {
        SimpleHomeFragment fragment = (SimpleHomeFragment) target;
        SettingsManager.put("weather_city_id", city.key);
        SettingsManager.put("WEATHER_CITY_NAME", city.title);
        SettingsManager.remove("weather_cache_time");
        SettingsManager.remove("weather_cache_data");
        SettingsManager.remove("weather_cache_city_id");
        // The fragment must be attached to a HomeActivity: requireActivity throws if it is
        // detached, and the cast fails for any other activity.
        HomeActivity home = (HomeActivity) fragment.requireActivity();
        // Set at once, before the network fetch completes.
        home.binding.city.setText(home.getWeatherLocation());
        // One fetch for the card (RegionTask 27) and the top bar (RegionTask 17, as at the home's start).
        WeatherHelper.fetchWeather(home, city.key, weather -> {
            // Both RegionTasks receive the same weather result; they are posted separately, card
            // first.
            App.post(new RegionTask(fragment, weather, 27));
            App.post(new RegionTask(home, weather, 17));
        });
    }
}
