/*
 * Exercises the simple home's weather card, the top bar's mini weather and the province, city and
 * district picker under Robolectric, against one StubServer shared by every test. setUp points
 * Start at that server and clears the config held in AppEnv.Holder, so that each HomeActivity
 * started by home loads it again. Picker steps go through openPicker, which clicks an entry and
 * finds the dialog that holds rv_province, and then through pick, which lays the dialog out,
 * focuses the row showing a name and clicks it; chooseGuangzhou chains three picks. Weather
 * arrives asynchronously, so values are awaited. The county_key setting decides whether the
 * service is asked or built-in data is shown.
 */
package com.ixtevex.android.tv.ui;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.Start;
import com.ixtevex.android.tv.ui.activity.HomeActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubs.StubServer;
import unnamed.AppEnv;
import unnamed.HomeSimpleBinding;
import unnamed.SettingsManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The simple home's weather panel and the city picker, against the stand-in weather service. */
@RunWith(RobolectricTestRunner.class)
public class WeatherTest {
    private static final StubServer server = new StubServer();

    @BeforeClass
    public static void startServer() throws Exception {
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        Start.serve(server);
        // Without clearing it, a home started in this test would reuse the config that an earlier
        // test left loaded.
        AppEnv.Holder.instance.config = null;
    }

    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        // Returns Start.waitFor's result instead of failing here, so each test chooses what to
        // assert on it.
        return Start.waitFor(condition);
    }

    private static HomeSimpleBinding home() throws Exception {
        HomeActivity activity = (HomeActivity) Start.start(Start.launcherIntent());
        // Tests work on the binding that the activity's finder holds, which is where the weather
        // views live.
        return activity.finder().binding;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    /** Lays the picker out as a frame would and runs what that posts (the first focus step). */
    private static View layout(Dialog dialog) {
        View root = dialog.getWindow().getDecorView();
        // AT_MOST bounds of 1280 by 720 give the dialog a screen-sized space, so rows beyond it
        // are not laid out.
        root.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        // Runs the work that the layout posted, such as the first focus step.
        ShadowLooper.idleMainLooper();
        return root;
    }

    /** Moves the focus onto the row that shows the given name in one of the picker's lists and presses it, as the remote does. */
    private static void pick(Dialog dialog, int list, String name) {
        layout(dialog);
        // A second pass lays out what the work posted by the first pass changed, so the rows read
        // below are current.
        View root = layout(dialog);
        ViewGroup rows = (RecyclerView) root.findViewById(list);
        // Only rows that are currently laid out are searched; a row scrolled out of view is not
        // found and the error below is thrown.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView row = rows.getChildAt(i).findViewById(R.id.name);
            if (text(row).equals(name)) {
                row.requestFocus();
                // Laying out again after the focus change lets the focus handling that it posts
                // run before the click.
                layout(dialog);
                row.performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        // The message lists the visible texts and the adapter's full count, which tells a row that
        // is merely out of view from one that is absent.
        throw new AssertionError(name + " not in the list: " + Start.texts(rows) + " " + ((RecyclerView) rows).getAdapter().getItemCount());
    }

    /** Opens the picker from the weather panel, or another entry. */
    private static Dialog openPicker(View entry) {
        entry.performClick();
        ShadowLooper.idleMainLooper();
        // The picker, not another dialog the home may show at start (the config reset, a notice).
        Dialog dialog = null;
        // When several shown dialogs hold rv_province, the last one wins; the result is null when
        // none does.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.getWindow().getDecorView().findViewById(R.id.rv_province) != null) dialog = shown;
        }
        // A null return makes the next pick fail with a NullPointerException.
        return dialog;
    }

    /** Opens the picker from the entry and chooses Guangdong, Guangzhou, Tianhe. */
    private static void chooseGuangzhou(View entry) {
        Dialog dialog = openPicker(entry);
        pick(dialog, R.id.rv_province, "广东省");
        pick(dialog, R.id.rv_city, "广州市");
        pick(dialog, R.id.rv_district, "天河区");
    }

    @Test
    public void choosingACityInThePickerShowsThatCitysWeatherFromTheService() throws Exception {
        // With a key stored, the home asks the weather service instead of using its built-in data.
        SettingsManager.put("county_key", "stub-key");
        HomeSimpleBinding binding = home();
        // The default city (Beijing) first.
        assertTrue(await(() -> text(binding.weatherTemp).equals("31°") && text(binding.day1Temp).equals("21°-33°")));

        chooseGuangzhou(binding.weatherContainer);
        assertTrue(await(() -> text(binding.weatherTemp).equals("27°") && text(binding.day1Temp).equals("24°-29°")));
        // The picked district's city id is stored, which is what a later start reads.
        assertEquals("101280101", SettingsManager.getString("weather_city_id", ""));
        assertEquals("广州市天河区", text(binding.weatherLocation));
        // The card shows the condition too (RegionTask kind 27).
        assertEquals("中雨", text(binding.weatherCondition));
        assertEquals("06-02", text(binding.day2Date));
        // The top bar's too.
        assertTrue(await(() -> text(binding.weatherTemp.getRootView().findViewById(R.id.mini_weather_temp)).equals("27°")));
    }

    /** A city the service doesn't know: the card and the top bar show the no-weather placeholders, under the picked name as the City button, and at the next start. */
    @Test
    public void aCityTheServiceDoesNotKnowShowsThePlaceholdersUnderThePickedName() throws Exception {
        SettingsManager.put("county_key", "stub-key");
        HomeSimpleBinding binding = home();
        assertTrue(await(() -> text(binding.weatherTemp).equals("31°")));
        Dialog dialog = openPicker(binding.weatherContainer);
        pick(dialog, R.id.rv_province, "广东省");
        pick(dialog, R.id.rv_city, "深圳市");
        pick(dialog, R.id.rv_district, "南山区");
        View root = binding.weatherTemp.getRootView();
        // Both the card and the top bar must reach the placeholder temperature before the names
        // are checked.
        assertTrue(await(() -> text(binding.weatherTemp).equals("25°") && text(root.findViewById(R.id.mini_weather_temp)).equals("25°")));
        assertEquals("深圳市南山区", text(binding.weatherLocation));
        assertEquals("深圳市南山区", text(root.findViewById(R.id.mini_weather_location)));
        // The home_city button takes the same picked name as the two weather labels.
        assertEquals("深圳市南山区", text(root.findViewById(R.id.home_city)));
        // Started again with that city, the card shows the placeholders too.
        HomeSimpleBinding again = home();
        assertTrue(await(() -> text(again.weatherTemp).equals("25°")));
    }

    /** D-pad left on a district row scrolls the city list to the chosen city and focuses its row (ScrollFocusTask). */
    @Test
    public void leftOnADistrictRowFocusesTheChosenCityAgain() throws Exception {
        // No county_key is set here, because this test only checks focus movement inside the
        // dialog.
        Dialog dialog = openPicker(home().weatherContainer);
        pick(dialog, R.id.rv_province, "广东省");
        pick(dialog, R.id.rv_city, "深圳市");
        ViewGroup districts = layout(dialog).findViewById(R.id.rv_district);
        View row = districts.getChildAt(0).findViewById(R.id.name);
        row.requestFocus();
        row.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        // Idles 100 ms so that the delayed scroll and focus step runs before the focus is read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // findFocus on the decor view returns the focused row, whose text must be the city picked
        // before.
        assertEquals("深圳市", text((TextView) dialog.getWindow().getDecorView().findFocus()));
    }

    @Test
    public void theTopBarsMiniWeatherShowsTheChosenCitysWeatherFromTheService() throws Exception {
        SettingsManager.put("county_key", "stub-key");
        HomeActivity activity = (HomeActivity) Start.start(Start.launcherIntent());
        TextView temp = activity.findViewById(R.id.mini_weather_temp);
        assertTrue(await(() -> text(temp).equals("31°")));
        // A city chosen from the top bar's city entry shows there at once.
        chooseGuangzhou(activity.binding.city);
        assertTrue(await(() -> text(temp).equals("27°")));
        assertEquals("中雨", text(activity.findViewById(R.id.mini_weather_condition)));
        assertEquals("广州市天河区", text(activity.findViewById(R.id.mini_weather_location)));
    }

    @Test
    public void withNoKeyThePanelShowsTheBuiltInDataOfTheChosenCity() throws Exception {
        // An empty key makes the home fall back to built-in data, which gives 32° where the
        // service gives 31°.
        SettingsManager.put("county_key", "");
        HomeSimpleBinding binding = home();
        assertTrue(await(() -> text(binding.weatherTemp).equals("32°")));
        chooseGuangzhou(binding.weatherContainer);
        assertTrue(await(() -> text(binding.weatherTemp).equals("28°")));
        assertEquals("18°-26°", text(binding.day1Temp));
    }

    @Test
    public void aForecastCachedForTheCityWithinTheHourIsShownWithoutAFetch() throws Exception {
        SettingsManager.put("county_key", "stub-key");
        SettingsManager.put("weather_city_id", "101010100");
        SettingsManager.put("forecast_cache_city_id", "101010100");
        // Stored 50 minutes ago (50 × 60 000 = 3 000 000 ms), which is within the hour that makes
        // the cache valid, and for the same city id as weather_city_id.
        SettingsManager.put("forecast_cache_time", System.currentTimeMillis() - 50 * 60_000L);
        // Day one holds min 1 and max 9, which the card shows as "1°-9°" with the date "05-01"
        // taken from fxDate.
        SettingsManager.put("forecast_cache_data", "{\"code\":\"200\",\"daily\":["
                + "{\"fxDate\":\"2025-05-01\",\"tempMax\":\"9\",\"tempMin\":\"1\",\"iconDay\":\"400\"},"
                + "{\"fxDate\":\"2025-05-02\",\"tempMax\":\"8\",\"tempMin\":\"2\",\"iconDay\":\"400\"},"
                + "{\"fxDate\":\"2025-05-03\",\"tempMax\":\"7\",\"tempMin\":\"3\",\"iconDay\":\"400\"}]}");
        HomeSimpleBinding binding = home();
        assertTrue(await(() -> text(binding.weatherTemp).equals("31°")));
        // The pause and the idle give any fetch time to land, so the check below shows that the
        // cached forecast was not replaced.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertEquals("1°-9°", text(binding.day1Temp));
        assertEquals("05-01", text(binding.day1Date));

        // Once the city changes the cache is another city's: the service's forecast comes.
        chooseGuangzhou(binding.weatherContainer);
        // The cache's city id no longer matches, so the service's forecast for the new city
        // replaces it.
        assertTrue(await(() -> text(binding.day1Temp).equals("24°-29°")));
    }
}
