/*
 * Static helpers gathered in one place: checks that throw NullPointerException,
 * IllegalArgumentException, IllegalStateException or IndexOutOfBoundsException with fixed
 * messages, view and list lookups, asset and network helpers, and typed reads of the app's stored
 * settings. Several public methods are plain aliases that forward to one implementation, so a
 * change in behaviour belongs in the method they call. Settings reads go through PreferenceUtils
 * with a fixed default per key. The locale, weather icon and asset helpers all take their context
 * from ContextHolder2, which must hold a context before they run. The class keeps no state of its
 * own beyond the attribute array built when it loads.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;

import com.fsttaf.viq.R;
import com.google.gson.Gson;
import com.ixtevex.android.tv.ui.activity.SettingNavActivity;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;

import kotlin.UninitializedPropertyAccessException;

/**
 * Shared checks and lookups: null, argument, state and index checks, view lookup by id, list ends,
 * the app's settings as its screens read them, and the device's address on the local network.
 *
 * <p>Settings are read from {@link PreferenceUtils} under these keys: remove_ad, config_cache,
 * player_ui, fullscreen_menu_key, small_window_back_key, site_mode, backup_auto, reset, invert,
 * language, display_time, display_speed, display_duration, display_mini_progress (all written by
 * the settings screens), and danmu_on, danmu_size, danmu_alpha, danmu_line_size, webview_type,
 * home_ui, video_focus_mode, artwork_mode, site_text_align, render_type, proxy, doh,
 * selected_index, search_index, preview_shown.
 */
public final class NullChecks {
    /**
     * Attributes of the file chooser's theme: R.styleable.FileChooser, looked up by name so that
     * this class does not wait on that resource. Empty while the resource is not declared.
     */
    public static final int[] FILE_CHOOSER_ATTRS = styleable("FileChooser");

    /**
     * Reads the static int[] field of that name from R.styleable by reflection; get(null) works
     * because the field is static, and a missing field ends in the empty array instead of failing
     * class initialisation.
     */
    private static int[] styleable(String name) {
        try {
            return (int[]) R.styleable.class.getField(name).get(null);
        } catch (ReflectiveOperationException e) {
            return new int[0];
        }
    }

    // ---- null checks ----

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Returning the value lets a call check and assign in one expression.
        return value;
    }

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static <T> T requireNonNull(T value, String message) {
        // Same behaviour and message as checkNotNull(value, message).
        return checkNotNull(value, message);
    }

    /** A null value of an expression the caller declared non-null. */
    public static void checkNotNullExpressionValue(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    /** A null argument for a parameter declared non-null, named in the message. */
    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    /**
     * checkParameter and bridge are aliases of checkNotNullParameter and throw the same message.
     */
    public static void checkParameter(Object value, String name) {
        checkNotNullParameter(value, name);
    }

    public static void bridge(Object value, String name) {
        checkNotNullParameter(value, name);
    }

    /** Reading a late-initialised property before it was set. */
    public static void throwUninitialized(String name) {
        throw new UninitializedPropertyAccessException("lateinit property " + name + " has not been initialized");
    }

    /**
     * Alias of throwUninitialized with the same message.
     */
    public static void throwUninitializedProperty(String name) {
        throwUninitialized(name);
    }

    /** Rethrows the exception that a failed result holds; any other result passes. */
    public static void status(Object result) {
        if (result instanceof Result.Failure) {
            // sneakyThrow lets a checked exception held in the failure leave this method, which
            // declares none; the type argument RuntimeException only satisfies the compiler, and
            // at run time the original exception is thrown unchanged.
            NullChecks.<RuntimeException>sneakyThrow(((Result.Failure) result).exception);
        }
    }

    public static void checkResult(Object result) {
        status(result);
    }

    /**
     * The cast to E is unchecked and erased, so it never fails at run time and any Throwable
     * passes through.
     */
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> void sneakyThrow(Throwable throwable) throws E {
        throw (E) throwable;
    }

    public static boolean areEqual(Object first, Object second) {
        // Two nulls are equal, and a null first argument never calls equals; otherwise equality is
        // whatever first.equals defines, so with an asymmetric equals the order of arguments
        // matters.
        return first == null ? second == null : first.equals(second);
    }

    /** Context keys are singletons, so two keys match only when they are the same object. */
    public static boolean sameKey(CoroutineContext.Key<?> first, CoroutineContext.Key<?> second) {
        return first == second;
    }

    // ---- argument, state and index checks ----

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgument(boolean expression, String message) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * isTrue throws an argument error with a fixed message, while checkTrue below throws a state
     * error.
     */
    public static void isTrue(boolean value) {
        if (!value) {
            throw new IllegalArgumentException("Must be true");
        }
    }

    public static void checkTrue(boolean value) {
        if (!value) {
            throw new IllegalStateException("Check failed.");
        }
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    /**
     * Zero passes; only values below zero throw.
     */
    public static int checkNonNegative(int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        }
        return value;
    }

    /**
     * Forwards to checkNonnegative, whose message names the value: name "count" and -2 give "count
     * cannot be negative but was: -2".
     */
    public static int checkNonNegative(int value, String name) {
        return checkNonnegative(value, name);
    }

    public static int checkNonnegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }

    public static int checkIndex(int index, int size) {
        // The range is half-open: for size 3, indices 0 to 2 pass and 3 or -1 throw; a size of 0
        // or less rejects every index.
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index (" + index + ") must be in [0, " + size + ")");
        }
        return index;
    }

    // ---- views ----

    /** The first view with the id among the root's direct children and their descendants. */
    public static View findChildViewById(View rootView, int id) {
        // A plain view has no children, so it yields null even when its own id matches.
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        // The root itself is never matched; each child's findViewById tests the child and then its
        // descendants, so children are searched in index order and the first hit wins.
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /**
     * findChild, findChildView and findChildById are aliases of findChildViewById.
     */
    public static View findChild(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static View findChildView(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static View findChildById(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    // ---- collections and streams ----

    /** The last element; an empty list throws NoSuchElementException. */
    public static <T> T getLast(List<T> list) {
        // Checking first gives NoSuchElementException instead of the IndexOutOfBoundsException
        // that get(-1) would raise.
        if (list.isEmpty()) {
            throw new NoSuchElementException();
        }
        return list.get(list.size() - 1);
    }

    /**
     * Only returns the list's last element, with the same empty-list rule as getLast.
     */
    public static <T> T stream(List<T> list) {
        return getLast(list);
    }

    /** The first element, or defaultValue when there is none. */
    public static <T> T helper(Iterable<? extends T> items, T defaultValue) {
        // Only the first element is read; an empty iterable gives defaultValue, and a null first
        // element is returned as null, not replaced.
        Iterator<? extends T> iterator = items.iterator();
        return iterator.hasNext() ? iterator.next() : defaultValue;
    }

    /** Removes every element the predicate accepts; true when any was removed. */
    public static <T> boolean removeMatching(Iterable<T> items, FilterPredicate<? super T> predicate) {
        boolean removed = false;
        Iterator<T> iterator = items.iterator();
        // Removal goes through the iterator so the collection is not changed behind the loop; an
        // iterable whose iterator cannot remove throws UnsupportedOperationException at the first
        // match.
        while (iterator.hasNext()) {
            if (predicate.apply(iterator.next())) {
                iterator.remove();
                removed = true;
            }
        }
        return removed;
    }

    /**
     * Peeks length bytes into target. At the end of the input this returns false when quiet is
     * true and throws EOFException otherwise.
     */
    public static boolean tryPeekFully(ExtractorInput input, byte[] target, int length, boolean quiet) throws IOException {
        try {
            // quiet is passed on so the reader can report the end itself; the catch covers a
            // reader that still throws EOFException, which quiet then turns into false.
            return input.peekFullyOrEnd(target, 0, length, quiet);
        } catch (EOFException e) {
            if (quiet) {
                return false;
            }
            throw e;
        }
    }

    /** An asset shipped with the app; a missing or unreadable one throws UncheckedIOException. */
    public static InputStream openResource(String name) {
        try {
            // The caller owns the returned stream and must close it; the IOException is wrapped so
            // callers need not declare it.
            return ContextHolder2.getContext().getAssets().open(name);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** The value of an HTTP Basic Authorization header for "user:password". */
    public static String basicAuth(String userInfo) {
        // NO_WRAP keeps the encoded text on one line, since a line break would end the header; for
        // example "user:pass" gives "Basic dXNlcjpwYXNz".
        return "Basic " + Base64.encodeToString(userInfo.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** This device's IPv4 address on the local network, or the loopback address when it has none. */
    public static String server() {
        try {
            for (NetworkInterface network : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Down and loopback interfaces are skipped, so only an active non-loopback
                // interface can supply the address.
                if (!network.isUp() || network.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(network.getInetAddresses())) {
                    // IPv6 addresses are passed over; the first IPv4 address of the first
                    // qualifying interface, in enumeration order, is returned.
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while listing interfaces is only printed, and the method falls through
            // to the loopback address as if none were found.
            e.printStackTrace();
        }
        return "127.0.0.1";
    }

    // ---- resources ----

    /** The app's configuration with the locale that the language setting picks. */
    public static Configuration currentConfig() {
        Context context = ContextHolder2.getContext();
        // The configuration is copied so setting its locale leaves the live resources untouched
        // until applyResources is called with it.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(languageLocale(getLanguage()));
        return config;
    }

    public static void applyResources(Resources resources, Configuration config) {
        // Pairs with currentConfig: passing its result here switches these resources to the chosen
        // language.
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /** Language index as the settings list shows it: system, simplified and traditional Chinese, English. */
    private static Locale languageLocale(int language) {
        // 0 and any value outside 1 to 3 fall to the default, the first locale of the system
        // configuration, so the app follows the device language.
        switch (language) {
            case 1:
                return Locale.SIMPLIFIED_CHINESE;
            case 2:
                return Locale.TRADITIONAL_CHINESE;
            case 3:
                return Locale.ENGLISH;
            default:
                return Resources.getSystem().getConfiguration().getLocales().get(0);
        }
    }

    /** The icon of a weather code such as "101" or "305n", or the cloudy icon when there is none. */
    public static int weatherIcon(String code) {
        // A trailing d or n is dropped, so "305n" and "305" both look up ic_weather_305.
        if (code != null && (code.endsWith("d") || code.endsWith("n"))) {
            code = code.substring(0, code.length() - 1);
        }
        Context context = ContextHolder2.getContext();
        // getIdentifier returns 0 for a name with no drawable, and a null code skips the lookup;
        // both end in ic_weather_101.
        int id = code == null ? 0 : context.getResources().getIdentifier("ic_weather_" + code, "drawable", context.getPackageName());
        return id != 0 ? id : R.drawable.ic_weather_101;
    }

    /** The icon of a weather description: sunny, cloudy, overcast, rain or snow. */
    public static int weatherIconRes(String weather) {
        String code;
        // Order matters: a description holding both the snow and the rain character gets 400
        // because snow is tested first, and text matching nothing gets 101, as null does.
        if (weather == null) {
            code = "101";
        } else if (weather.contains("雪")) {
            code = "400";
        } else if (weather.contains("雨")) {
            code = "305";
        } else if (weather.contains("阴")) {
            code = "104";
        } else if (weather.contains("云")) {
            code = "101";
        } else if (weather.contains("晴")) {
            code = "100";
        } else {
            code = "101";
        }
        return weatherIcon(code);
    }

    // ---- settings ----

    public static boolean isRemoveAd() {
        // Each getter here reads its key with the default shown, which applies while the key was
        // never written; nothing is cached, so every call reads the store again.
        return PreferenceUtils.getBoolean2("remove_ad", false);
    }

    public static int getConfigCache() {
        return PreferenceUtils.getInt2("config_cache", 0);
    }

    public static int getPlayerUi() {
        return PreferenceUtils.getInt2("player_ui", 0);
    }

    public static int getFullscreenMenuKey() {
        return PreferenceUtils.getInt2("fullscreen_menu_key", 0);
    }

    public static int getSmallWindowBackKey() {
        return PreferenceUtils.getInt2("small_window_back_key", 0);
    }

    public static int getSiteMode() {
        return PreferenceUtils.getInt2("site_mode", 0);
    }

    /** Whether backups are made automatically. */
    public static boolean global() {
        return PreferenceUtils.getBoolean2("backup_auto", false);
    }

    /** What the reset action does: 0 replays, 1 reloads the source. */
    public static int getReset() {
        return PreferenceUtils.getInt2("reset", 0);
    }

    /** Whether up and down swap on the live channel list. */
    public static boolean isInverted() {
        return PreferenceUtils.getBoolean2("invert", false);
    }

    public static int getLanguage() {
        return PreferenceUtils.getInt2("language", 0);
    }

    /** Whether the player shows the clock. */
    public static boolean master() {
        return PreferenceUtils.getBoolean2("display_time", false);
    }

    /** Whether the player shows the network speed. */
    public static boolean marker() {
        return PreferenceUtils.getBoolean2("display_speed", false);
    }

    /** Whether the player shows position and duration. */
    public static boolean linker() {
        return PreferenceUtils.getBoolean2("display_duration", false);
    }

    /** Whether the player shows the small progress bar. */
    public static boolean logger() {
        return PreferenceUtils.getBoolean2("display_mini_progress", false);
    }

    public static boolean isDanmuOn() {
        return PreferenceUtils.getBoolean2("danmu_on", true);
    }

    /** The danmaku switch as a number: 1 on, 0 off. */
    public static int bundle() {
        return isDanmuOn() ? 1 : 0;
    }

    public static float getDanmuSize() {
        return getFloat("danmu_size", 1.0f);
    }

    public static float getDanmuAlpha() {
        return getFloat("danmu_alpha", 1.0f);
    }

    /** The size shown in the player's size field; it never goes below 14. */
    public static int daemon() {
        // Defaults to 16 while nothing was saved; search writes this key.
        return PreferenceUtils.getInt2("danmu_line_size", 16);
    }

    public static void search(int size) {
        // Stores the value as given, with no range check.
        PreferenceUtils.putValue("danmu_line_size", size);
    }

    /** 0 forces the system WebView, any other value allows the bundled one. */
    public static int getWebViewType() {
        return PreferenceUtils.getInt2("webview_type", 0);
    }

    public static int ticker() {
        return getWebViewType();
    }

    /** The home's navigation entries that show (SettingNavActivity.NAV_ITEMS bits); all by default. */
    public static int getHomeNav() {
        // One bit per entry of NAV_ITEMS; with five items the default is (1 << 5) - 1 = 31, every
        // bit set, and because it follows the array's length a new item shows for anyone who never
        // changed the setting.
        return PreferenceUtils.getInt2("home_nav", (1 << SettingNavActivity.NAV_ITEMS.length) - 1);
    }

    /** The home screen layout: 3, 4 and 5 pick the home fragment, 1 also logs focused items. */
    public static int runner() {
        return PreferenceUtils.getInt2("home_ui", 3);
    }

    /** The player's focus layout: 0 puts the first focus on slot 2, any other value on slot 4. */
    public static int factory() {
        return PreferenceUtils.getInt2("video_focus_mode", 0);
    }

    /** Whether the artwork of audio-only media is shown in the player (nonzero shows it). */
    public static int loader() {
        return PreferenceUtils.getInt2("artwork_mode", 1);
    }

    /** Site list text alignment: 0 centres, any other value starts at the left. */
    public static int cipher() {
        return PreferenceUtils.getInt2("site_text_align", 0);
    }

    /** The selected renderer row. */
    public static int render() {
        return PreferenceUtils.getInt2("render_type", 0);
    }

    /** The chosen DoH server, null when none is chosen (the system's resolver). */
    public static BridgeMessage getDoh() {
        String json = PreferenceUtils.getStringOrEmpty("doh");
        // An empty stored string means no choice and yields null; otherwise Gson parses the JSON
        // and throws on malformed text.
        return json.isEmpty() ? null : new Gson().fromJson(json, BridgeMessage.class);
    }

    /** The proxy address, empty when none is set. */
    public static String writer() {
        return PreferenceUtils.getStringOrEmpty("proxy");
    }

    public static int getSelectedIndex() {
        return PreferenceUtils.getInt2("selected_index", 0);
    }

    /** Whether search indexing of sites is on by default. */
    public static boolean isIndexEnabled() {
        return PreferenceUtils.getBoolean2("search_index", true);
    }

    public static void setPreviewShown(boolean shown) {
        PreferenceUtils.putValue("preview_shown", shown);
    }

    /** A stored float; a value stored as another number type is converted. */
    private static float getFloat(String key, float def) {
        // The raw value is read from the full map so any stored number works: an Integer 2 gives
        // 2.0f, while a missing key or a non-number value gives def.
        Object value = PreferenceUtils.getPrefs().getAll().get(key);
        return value instanceof Number ? ((Number) value).floatValue() : def;
    }
}
