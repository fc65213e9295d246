/*
 * Drives the settings screens in Robolectric and checks that each choice reaches the code that
 * uses it: the player screen class, the database and preferences through backup and restore, the
 * HTTP client's proxy and DNS, config loading, the theme, the danmaku transparency, the home
 * navigation and the language. setUp closes and clears AppDatabase's static instance, and tearDown
 * resets the proxy and DNS of the shared HttpClientFactory client, so that no test inherits
 * another's state. Asynchronous work is awaited by polling: await idles the main looper every 50
 * ms for up to 20 s, and loadingDone watches ToastLogger's loading dialog. dialogList and find
 * locate the list of the newest dialog that is showing.
 */
package com.ixtevex.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.fsttaf.viq.R;
import com.ixtevex.android.tv.Start;
import com.ixtevex.android.tv.db.AppDatabase;
import com.ixtevex.android.tv.ui.HistoryKeepTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import master.flame.danmaku.danmaku.model.android.DanmakuContext;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URI;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.Dns;
import okhttp3.Response;
import stubs.StubServer;
import unnamed.AppEnv;
import unnamed.Assertions2;
import unnamed.BridgeMessage;
import unnamed.CrashLog;
import unnamed.DohAdapter;
import unnamed.HttpClientFactory;
import unnamed.NullChecks;
import unnamed.PreferenceUtils;
import unnamed.SettingsManager;
import unnamed.SiteConfig;
import unnamed.ToastLogger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Each test has an Application of its own, with its own files; the database that an earlier
     * test opened, held in a static field, is dropped so that this test's opens its own file.
     */
    @Before
    public void setUp() throws Exception {
        // Reflection reaches the static instance field that AppDatabase.get hands out.
        Field instance = AppDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The earlier database is closed before the field is cleared, so its file is released;
        // otherwise get would keep returning a database tied to the previous test's files.
        if (instance.get(null) != null) ((AppDatabase) instance.get(null)).close();
        instance.set(null, null);
    }

    @After
    public void tearDown() {
        // An empty proxy gives the system's proxy selector back, as the proxy test shows, so later
        // tests make direct connections.
        HttpClientFactory.ClientHolder.INSTANCE.setProxy("");
        // An empty message resets the client's DNS, so a DoH server chosen by a test does not stay
        // in use in the next one.
        HttpClientFactory.ClientHolder.INSTANCE.initDns(new BridgeMessage("", "", null));
    }

    private static <T extends Activity> T start(Class<T> cls) throws Exception {
        // cls.cast fails at once if Start.start returns an activity of another class.
        return cls.cast(Start.start(new Intent(RuntimeEnvironment.getApplication(), cls)));
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000;
        // Each round runs posted main-thread work and then sleeps 50 ms, which gives background
        // threads time to finish.
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // If the deadline passes first, this assertion fails the test instead of letting it
        // continue with stale state.
        assertTrue(done.getAsBoolean());
    }

    /** The list of the open dialog with a list shown last (the backend's reset offer, which the stand-in can't sign, may show after it). */
    public static RecyclerView dialogList() {
        ShadowLooper.idleMainLooper();
        List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks from the newest dialog backwards and skips dismissed ones, so a later list-less
        // dialog does not hide the list dialog shown before it.
        for (int i = shown.size() - 1; i >= 0; i--) {
            RecyclerView list = shown.get(i).isShowing() ? find(shown.get(i).getWindow().getDecorView()) : null;
            if (list != null) return list;
        }
        return null;
    }

    private static RecyclerView find(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        // Depth-first over the children in order; the first RecyclerView found is returned and
        // null means the tree holds none.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView list = find(((ViewGroup) view).getChildAt(i));
            if (list != null) return list;
        }
        return null;
    }

    private static boolean loadingDone() {
        AlertDialog dialog = ToastLogger.SingletonHolder.INSTANCE.loadingDialog;
        // No loading dialog ever created counts as done, as does one that has been dismissed.
        return dialog == null || !dialog.isShowing();
    }

    @Test
    public void playerKindChosenInSettingsOpensVideosInThatPlayerScreen() throws Exception {
        SettingActivity activity = start(SettingActivity.class);
        activity.binding.player.performClick();
        ShadowLooper.idleMainLooper();
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Item 1 is the second player kind, whose label in select_player_ui is checked below.
        shadowOf(list).performItemClick(1);
        ShadowLooper.idleMainLooper();

        assertEquals(1, NullChecks.getPlayerUi());
        assertEquals(activity.getResources().getStringArray(R.array.select_player_ui)[1], activity.binding.playerText.getText().toString());
        VideoActivity.start(activity, "v1", "Video", null);
        // With player_ui 1, VideoActivity.start routes to Video1Activity instead of VideoActivity.
        assertEquals(Video1Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Back to the first kind: the first player screen opens again.
        activity.binding.player.performClick();
        ShadowLooper.idleMainLooper();
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        VideoActivity.start(activity, "v1", "Video", null);
        assertEquals(VideoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backupThenRestoreBringsBackTheDatabase() throws Exception {
        Gson gson = new Gson();
        SiteConfig site = gson.fromJson("{\"key\":\"backup_site\",\"name\":\"Kept\",\"type\":1}", SiteConfig.class);
        site.setSearchableValue(2);
        // The site is saved with searchable 2, the value that the restore must bring back after it
        // is changed to 0.
        site.save();
        // The preferences go with it: an int, danmu_size, which must come back as a float, another
        // float and a long.
        PreferenceUtils.putValue("player_ui", 1);
        PreferenceUtils.putValue("danmu_size", 1.5f);
        PreferenceUtils.putValue("play_speed", 1.5f);
        // A long, so the restore must keep its type as well as its value.
        PreferenceUtils.putValue("forecast_cache_time", 1700000000000L);
        // The site config in use, and another after the backup.
        CrashLog kept = CrashLog.create("kept.json", 0);
        kept.save();
        // The config in use at backup time, which the restore must make current again.
        AppEnv.Holder.instance.config = kept;
        SettingActivity activity = start(SettingActivity.class);

        activity.binding.backup.performClick();
        // Backup is finished once the loading dialog is gone and the database file exists on disk.
        await(() -> loadingDone() && AppDatabase.getDatabaseFile().exists());
        assertFalse(activity.binding.backupText.getText().toString().isEmpty());

        site.setSearchableValue(0);
        site.save();
        PreferenceUtils.putValue("player_ui", 0);
        PreferenceUtils.putValue("danmu_size", 1.0f);
        PreferenceUtils.putValue("play_speed", 1.0f);
        PreferenceUtils.putValue("forecast_cache_time", 0L);
        // Confirms that the change after the backup reached the database, so the check after the
        // restore proves the restore itself.
        assertEquals(0, AppDatabase.get().getSiteDao().find("backup_site").getSearchable().intValue());
        // A different config is made current so that the restore's switch back to kept.json can be
        // seen.
        AppEnv.Holder.instance.config = CrashLog.create("later.json", 0);
        AppEnv.Holder.instance.config.save();

        activity.binding.restore.performClick();
        await(SettingsTest::loadingDone);
        assertEquals(2, AppDatabase.get().getSiteDao().find("backup_site").getSearchable().intValue());
        assertEquals(1, NullChecks.getPlayerUi());
        // A delta of 0 demands an exact float, which fails if the value came back as another type
        // and was converted.
        assertEquals(1.5f, NullChecks.getDanmuSize(), 0f);
        assertEquals(1.5f, Assertions2.getPlaySpeed(), 0f);
        assertEquals(1700000000000L, SettingsManager.getLong("forecast_cache_time", 0));
        // The backup's config is the one in use, and shown.
        assertEquals("kept.json", activity.binding.vodText.getText().toString());
        assertEquals("kept.json", AppEnv.getDefaultSourceKey());
        // The static config is cleared so that kept.json does not carry over into later tests.
        AppEnv.Holder.instance.config = null;
    }

    @Test
    public void proxyTypedInTheDialogIsStoredAndReachesTheHttpClient() throws Exception {
        SettingNavActivity activity = start(SettingNavActivity.class);
        activity.binding.proxy.performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.text)).setText(" socks5://127.0.0.1:1080 ");
        dialog.findViewById(R.id.positive).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("socks5://127.0.0.1:1080", NullChecks.writer());
        assertEquals("socks5://127.0.0.1:1080", activity.binding.proxyText.getText().toString());
        // The same selector object is installed in the client and as the JVM-wide default, so both
        // checks use assertSame.
        assertSame(HttpClientFactory.getProxyConfig(), HttpClientFactory.getClient().proxySelector());
        assertSame(HttpClientFactory.getProxyConfig(), ProxySelector.getDefault());
        assertEquals(new Proxy(Proxy.Type.SOCKS, InetSocketAddress.createUnresolved("127.0.0.1", 1080)), HttpClientFactory.getProxyConfig().proxy);

        // A scheme that is neither http nor socks, or an address without a port, sends nothing
        // through a proxy; an empty address gives the system's choice back.
        activity.setProxy("ftp://127.0.0.1:21");
        assertEquals(Proxy.NO_PROXY, HttpClientFactory.getProxyConfig().proxy);
        activity.setProxy("http://127.0.0.1");
        assertEquals(Proxy.NO_PROXY, HttpClientFactory.getProxyConfig().proxy);
        activity.setProxy("");
        // An empty address puts the system selector back in both the client and the JVM default.
        assertSame(HttpClientFactory.systemProxySelector, HttpClientFactory.getClient().proxySelector());
        assertSame(HttpClientFactory.systemProxySelector, ProxySelector.getDefault());
    }

    @Test
    public void dohChosenInSettingsResolvesTheClientsNamesThroughIt() throws Exception {
        StubServer server = new StubServer();
        // A server of its own for this test, stopped in the finally block even when an assertion
        // fails.
        server.start();
        try {
            HistoryKeepTest.loadSites(server);
            // The saved text of the config holds no site: only a fetch gives the sites back.
            AppEnv.Holder.instance.getConfig().json = "{}";
            SettingNavActivity activity = start(SettingNavActivity.class);
            activity.binding.doh.performClick();
            // The system's resolver, then the config's server.
            RecyclerView list = dialogList();
            // Two entries: the system resolver at 0 and the config's DoH server at 1.
            assertEquals(2, list.getAdapter().getItemCount());
            list.findViewHolderForAdapterPosition(1).itemView.performClick();
            ShadowLooper.idleMainLooper();

            assertEquals("Stand-in DoH", activity.binding.dohText.getText().toString());
            // The DoH URL is the server's base address followed by /dns-query.
            assertEquals(server.base() + "/dns-query", NullChecks.getDoh().dohUrl());
            // Choosing a server starts a reload of the sites, which must end before requests are
            // made.
            await(() -> !AppEnv.Updater.SiteRepository.sites.isEmpty() && loadingDone());
            // A name that only the stand-in's DoH server knows reaches the stand-in.
            String url = "http://stub.test:" + URI.create(server.base()).getPort() + "/config.json";
            try (Response response = HttpClientFactory.newCall(url).execute()) {
                // The body is the served config, which names the dns-query address, so its text
                // proves the request arrived.
                assertTrue(response.body().string().contains("dns-query"));
            }

            // The list opens on the chosen server; the system's choice gives the system resolver back.
            activity.binding.doh.performClick();
            list = dialogList();
            // The adapter's selection is 1, the server chosen before.
            assertEquals(1, ((DohAdapter) list.getAdapter()).getSelect());
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            assertNull(NullChecks.getDoh());
            // With no DoH stored, the client uses okhttp's system resolver again.
            assertSame(Dns.SYSTEM, HttpClientFactory.getClient().dns());
            // The reload that this choice starts ends before the server goes.
            Start.settle();
        } finally {
            server.stop();
        }
    }

    @Test
    public void aConfigThatFailsToLoadLeavesTheOneInUse() throws Exception {
        StubServer server = new StubServer();
        server.start();
        try {
            HistoryKeepTest.loadSites(server);
            SettingActivity activity = start(SettingActivity.class);
            // A copy of the loaded sites, compared at the end to prove that none of the failed
            // loads replaced them.
            List<SiteConfig> sites = new ArrayList<>(AppEnv.Updater.SiteRepository.sites);
            // An address that serves nothing, a config whose site fails to parse, and one whose parse fails.
            File bad = new File(activity.getCacheDir(), "bad.json");
            // A "type" of "one" where a number is expected makes the site fail to parse.
            Files.write(bad.toPath(), "{\"sites\":[{\"key\":\"bad\",\"type\":\"one\"}]}".getBytes());
            File badParse = new File(activity.getCacheDir(), "bad-parse.json");
            Files.write(badParse.toPath(), "{\"sites\":[{\"key\":\"fresh\"}],\"parses\":[{\"type\":\"one\"}]}".getBytes());
            for (String url : new String[]{server.base() + "/missing.json", bad.getPath(), badParse.getPath()}) {
                // Each load is awaited before the next starts, so the three failures do not
                // overlap.
                activity.onResult(CrashLog.of(url, 0));
                await(SettingsTest::loadingDone);
            }
            activity.refresh();
            // The screen still shows the address of the config that was loaded first.
            assertEquals(server.configUrl(), activity.binding.vodText.getText().toString());
            assertEquals(sites, AppEnv.Updater.SiteRepository.sites);
        } finally {
            server.stop();
        }
    }

    @Test
    public void theOtherThemeChosenAppliesToTheNextScreen() throws Exception {
        ThemeChangeActivity themes = start(ThemeChangeActivity.class);
        themes.binding.themeOther.performClick();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        TypedValue background = new TypedValue();
        SettingActivity settings = start(SettingActivity.class);
        // The next screen's theme resolves windowBackground to a color, whose value is in data.
        settings.getTheme().resolveAttribute(android.R.attr.windowBackground, background, true);
        assertEquals(themes.getColor(R.color.background_other), background.data);
        // The screen's own root shows it too.
        assertEquals(themes.getColor(R.color.background_other), ((ColorDrawable) settings.binding.root.getBackground()).getColor());
    }

    @Test
    public void danmakuOpacityOf45PercentReachesThePlayersDanmakuAs045() throws Exception {
        SettingDanmuActivity settings = start(SettingDanmuActivity.class);
        settings.binding.danmuAlpha.performClick();
        ShadowLooper.idleMainLooper();
        com.google.android.material.slider.Slider slider = ShadowDialog.getLatestDialog().findViewById(R.id.slider);
        // The slider starts at 1f, that is 100 %.
        assertEquals(1f, slider.getValue(), 0f);
        // 55 presses of Left, as the remote moves the slider, from 100 % to 45 %.
        slider.requestFocus();
        // Each Left press lowers the value by one percent: 100 − 55 = 45.
        for (int i = 0; i < 55; i++) {
            slider.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_DPAD_LEFT));
            slider.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_DPAD_LEFT));
        }

        assertEquals("45%", settings.binding.danmuAlphaText.getText().toString());
        VideoActivity video = start(VideoActivity.class);
        // The 45 % setting reaches the new player's DanmakuContext as a transparency of 0.45,
        // within 1e-6.
        assertEquals(0.45f, ((DanmakuContext) video.danmakuContext).transparency, 1e-6f);
    }

    @Test
    public void navigationSavedInSettingsIsWhatTheHomeShows() throws Exception {
        SettingNavActivity settings = start(SettingNavActivity.class);
        // The live entry (the second row) is turned off.
        View live = settings.binding.navItems.getChildAt(1);
        live.requestFocus();
        live.performClick();
        assertFalse(live.isActivated());
        settings.binding.save.performClick();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idles two seconds of looper time so that the delayed restart after the save runs.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        // The save restarts the launcher, which shows every entry but live.
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        StubServer server = new StubServer();
        server.start();
        try {
            Start.serve(server);
            // The config is cleared so that the restarted home loads it from this server.
            AppEnv.Holder.instance.config = null;
            HomeActivity home = (HomeActivity) Start.start(restart);
            assertEquals(View.GONE, home.binding.live.getVisibility());
            assertEquals(View.VISIBLE, home.binding.search.getVisibility());
            assertEquals(View.VISIBLE, home.binding.config.getVisibility());
            // The home's start-up ends before the server goes.
            assertTrue(Start.waitFor(() -> home.detail != null));
            Start.settle();
        } finally {
            server.stop();
        }
    }

    @Test
    public void languageChosenIsStoredAndTheAppRelaunchesInIt() throws Exception {
        SettingActivity settings = start(SettingActivity.class);
        settings.binding.custom.performClick();
        SettingCustomActivity activity = (SettingCustomActivity) Start.start(shadowOf(settings).getNextStartedActivity());
        activity.binding.language.performClick();
        // Position 3 of the language list is English.
        dialogList().findViewHolderForAdapterPosition(3).itemView.performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(3, NullChecks.getLanguage());
        assertEquals("English", activity.binding.languageText.getText().toString());
        // The chosen locale is applied to the current configuration at once, not only stored.
        assertEquals(Locale.ENGLISH, NullChecks.currentConfig().getLocales().get(0));
        Intent relaunch = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), relaunch.getComponent().getClassName());
        // The relaunch clears the activities above the home so that they are rebuilt in the new
        // language.
        assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
