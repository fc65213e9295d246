/*
 * Robolectric tests of the launcher, run against one StubServer that the whole class shares and
 * that is started once. Before each test, the previous database is closed, Start.serve points the
 * app at the server, and the cached config is dropped. home() then starts the launcher, waits for
 * the home result and lays out the grid so cardNames can read every card. Each HomeActivity
 * started is kept in homes so tearDown can unregister it from EventBus. The tests cover the grid,
 * the detail and player screens, the config and site lists, hidden titles, bad or missing configs,
 * the Settings entry and backup restore.
 */
package com.ixtevex.android.tv.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.Start;
import com.ixtevex.android.tv.db.AppDatabase;
import com.ixtevex.android.tv.ui.activity.HomeActivity;
import com.ixtevex.android.tv.ui.activity.SettingActivity;
import com.ixtevex.android.tv.ui.activity.SettingsTest;
import com.ixtevex.android.tv.ui.activity.Video1Activity;
import com.ixtevex.android.tv.ui.activity.VideoActivity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.StubServer;
import unnamed.AdData;
import unnamed.AppEnv;
import unnamed.BackupRestoreTask;
import unnamed.ConfigAdapter;
import unnamed.CrashLog;
import unnamed.DescriptionSink;
import unnamed.PreferenceUtils;
import unnamed.SelectableAdapter;
import unnamed.SiteEntry;
import unnamed.SettingsManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher loads the sources config from the stand-in and shows the home site's content. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The seven card names expected on the home grid, in grid order; card 0 opens video 101 and
     * card 5 video 201.
     */
    private static final List<String> VIDEOS = Arrays.asList("山间小路", "海边的风", "城市之光", "山海之间", "雨夜", "小城故事", "山城往事");
    /**
     * Static and shared by every test, so tests read its base and config URL without a setUp of
     * their own.
     */
    private static final StubServer server = new StubServer();
    /**
     * Collects every home started through home(), so tearDown can unregister each one.
     */
    private static final List<HomeActivity> homes = new ArrayList<>();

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
        // Each test's database is new: the one an earlier test opened, in its own files, is closed.
        AppDatabase.get().close();
        // Start.serve runs after the old database is closed, so the new test's data goes to a
        // fresh database pointed at this server.
        Start.serve(server);
        // The config row in use is kept in memory.
        AppEnv.Holder.instance.config = null;
    }

    /**
     * The homes are never destroyed: each leaves the bus after its test, as onDestroy does, so that
     * no later test's cast or refresh reaches it.
     */
    @After
    public void tearDown() {
        // Every home is unregistered and then the list is cleared, so the next test only ever sees
        // its own homes.
        for (HomeActivity home : homes) EventBus.getDefault().unregister(home);
        homes.clear();
    }

    /**
     * Delegates to Start.waitFor rather than to HistoryKeepTest.await.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        Start.waitFor(condition);
    }

    /** Starts the launcher, waits for the home result and lays the screen out so that every card is bound. */
    private static HomeActivity home() throws Exception {
        // The launcher intent starts the real entry screen; the activity is recorded in homes
        // before anything can fail.
        HomeActivity activity = (HomeActivity) Start.start(Start.launcherIntent());
        homes.add(activity);
        // detail becomes non-null once the home result has arrived.
        await(() -> activity.detail != null);
        // A 2000-pixel height binds all seven cards, so cardNames sees the whole grid.
        layOut(activity, 2000);
        return activity;
    }

    /** The names on the home grid's cards, in order. */
    private static List<String> cardNames(HomeActivity activity) {
        // Reads the name view of each child of the grid's recycler, so only bound cards count; a
        // hidden title gives an empty string, not a missing card.
        List<String> names = new ArrayList<>();
        for (View card : children(activity.finder().binding.recycler))
            names.add(((TextView) card.findViewById(R.id.name)).getText().toString());
        return names;
    }

    private static List<View> children(ViewGroup group) {
        List<View> children = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) children.add(group.getChildAt(i));
        return children;
    }

    @Test
    public void theLauncherLoadsTheConfigFromTheServerAndTheGridShowsTheSitesVideos() throws Exception {
        // The weather city set before start shows in the home's city label.
        SettingsManager.put("WEATHER_CITY_NAME", "上海");
        HomeActivity activity = home();
        assertEquals("上海", activity.binding.city.getText().toString());
        ListAdapter classes = activity.getBinding().content.list.getAdapter();
        // The home site offers two classes, the first being 电影.
        assertEquals(2, classes.getCount());
        assertEquals("电影", classes.getItem(0));
        assertEquals(VIDEOS, cardNames(activity));
        // starting is false once the start-up has finished.
        assertFalse(activity.starting);
    }

    @Test
    public void aCardOfTheXmlSiteOpensItsDetailWhichPlaysItsEpisode() throws Exception {
        HomeActivity activity = home();
        // The home site is the XML one, of type 0.
        assertEquals(0, (int) AppEnv.Updater.SiteRepository.current().getType());
        // Card 0 is 山间小路, whose detail plays sample.wav with v=101.
        children(activity.finder().binding.recycler).get(0).performClick();
        VideoActivity video = (VideoActivity) Start.start(shadowOf(activity).getNextStartedActivity());
        String media = server.base() + "/media/sample.wav?v=101";
        assertTrue(Start.waitFor(() -> media.equals(video.walker.url)));
        assertEquals("一条通往山顶的小路。", video.binding.contentView.getText().toString());
        assertEquals("张三,李四", video.binding.actorView.getText().toString());
        assertEquals(media, video.walker.exo.getCurrentMediaItem().localConfiguration.uri.toString());
        // A player left on posts its error into the next test's start.
        video.walker.release();
    }

    @Test
    public void aSeriesCardShowsItsEpisodeRowWhoseButtonFocusesThePlayingEpisodeAndAnEndedEpisodeGoesOnOnBothScreens() throws Exception {
        HomeActivity activity = home();
        // The checks below append an episode number to this prefix, reading 2 and then 3 as
        // episodes end and go on.
        String media = server.base() + "/media/sample.wav?v=201&e=";
        // Card 5 is 小城故事, the series 201.
        children(activity.finder().binding.recycler).get(5).performClick();
        VideoActivity video = (VideoActivity) Start.start(shadowOf(activity).getNextStartedActivity());
        assertTrue(Start.waitFor(() -> video.currentEpisode != null));
        // Paused so that the episode stays put while the layout and the focus check run.
        video.walker.exo.setPlayWhenReady(false);
        layOut(video, 720);
        assertTrue(video.binding.flagGrid.getHeight() > 0 && video.binding.episodeGrid.getHeight() > 0);
        video.binding.overlayControl.episodesButton.performClick();
        // Idles the main looper so the episodes button's queued work runs before the focus is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(video.binding.episodeGrid.getLayoutManager().findViewByPosition(0).isFocused());
        video.walker.exo.play();
        // Playing on must end the episode and move the player to episode 2.
        assertTrue(VideoDetailTest.play(() -> (media + 2).equals(video.walker.url)));
        video.walker.release();
        video.finish();

        // player_ui 1 makes the same card open Video1Activity, the second player screen.
        PreferenceUtils.putValue("player_ui", 1);
        // The home is laid out again, so the card can be clicked after the first player screen
        // closed.
        layOut(activity, 2000);
        children(activity.finder().binding.recycler).get(5).performClick();
        Video1Activity video1 = (Video1Activity) Start.start(shadowOf(activity).getNextStartedActivity());
        assertTrue(Start.waitFor(() -> video1.currentEpisode != null));
        layOut(video1, 720);
        assertTrue(video1.binding.episodeGrid.getHeight() > 0);
        // On the second screen, the ended episode goes on to episode 3.
        assertTrue(VideoDetailTest.play(() -> (media + 3).equals(video1.runner.url)));
        // Players left on post their errors into the next test (the screens are never destroyed here).
        video1.runner.release();
    }

    /** Lays the screen out at 1280 by height, so that every card or row of it is bound. */
    private static void layOut(Activity activity, int height) {
        // The decor view is measured at 1280 wide and exactly height tall, then laid out at that
        // size.
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1280, height);
    }

    @Test
    public void homeHideVideoLeavesTheCardsOfTheNamedTitlesBlank() throws Exception {
        // The backend's custom config (SettingsCallback keeps it under this setting).
        SettingsManager.put("custom_config", "{\"home_hide_video\":\"城市之光,雨夜\"}");
        List<String> names = cardNames(home());
        assertEquals(VIDEOS.size(), names.size());
        // Positions 2 and 4 of VIDEOS are 城市之光 and 雨夜: their cards stay in place with blank names,
        // so the count and the neighbour at 3 are unchanged.
        assertEquals("", names.get(2));
        assertEquals("", names.get(4));
        assertEquals("山海之间", names.get(3));
    }

    /** The config button lists the configs used before in ConfigAdapter's rows; a row loads its config. */
    @Test
    public void aRowOfTheConfigListLoadsThatConfig() throws Exception {
        // A config on the server that is not the one in use, so loading it changes the default
        // source key.
        String spider = server.base() + "/spider/config.json";
        // configRow saves this config and opens the list at its row.
        View row = configRow(spider);
        // Without custom_depot (a VIP switch) no row can be deleted.
        assertEquals(View.GONE, row.findViewById(R.id.delete).getVisibility());
        row.findViewById(R.id.text).performClick();
        // Loading is finished once AppEnv.getDefaultSourceKey becomes the clicked URL.
        await(() -> spider.equals(AppEnv.getDefaultSourceKey()));
    }

    /** With custom_depot on, a row's delete icon drops its config from the list and the store. */
    @Test
    public void withCustomDepotOnTheDeleteIconDropsTheConfig() throws Exception {
        // custom_depot set to 开启 turns on the rows' delete icons.
        SettingsManager.put("custom_config", "{\"custom_depot\":\"开启\"}");
        String spider = server.base() + "/spider/config.json";
        View delete = configRow(spider).findViewById(R.id.delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        // The config must be gone from the adapter's items and from the type-0 store alike.
        for (SiteEntry item : ((ConfigAdapter) SettingsTest.dialogList().getAdapter()).items)
            assertFalse(spider.equals(item.getDisplayUrl()));
        for (CrashLog config : CrashLog.listByType(0)) assertFalse(spider.equals(config.getKey()));
    }

    /** Opens the home's config list with one more config saved; the row of that config, laid out. */
    private static View configRow(String url) throws Exception {
        // The config is saved after the home is up but before the list opens, so it is among the
        // rows.
        HomeActivity activity = home();
        // Once index passes the end of the list, items.get throws, so a config missing from the
        // list fails the test there.
        CrashLog.create(url, 0).save();
        activity.binding.config.performClick();
        RecyclerView list = SettingsTest.dialogList();
        List<SiteEntry> items = ((ConfigAdapter) list.getAdapter()).items;
        int index = 0;
        while (!url.equals(items.get(index).getDisplayUrl())) index++;
        // Scrolls to the row, then idles the main looper so its view holder is bound before it is
        // read.
        list.scrollToPosition(index);
        ShadowLooper.idleMainLooper();
        return list.findViewHolderForAdapterPosition(index).itemView;
    }

    /** The home menu's site entry lists the sites in SelectableAdapter's rows; a row becomes the home site. */
    @Test
    public void aRowOfTheHomeMenusSiteListBecomesTheHomeSite() throws Exception {
        HomeActivity activity = home();
        // The menu's row at position 1 is the site entry; clicking it replaces the dialog's list
        // with the site list.
        activity.binding.menu.performClick();
        SettingsTest.dialogList().findViewHolderForAdapterPosition(1).itemView.performClick();
        RecyclerView list = SettingsTest.dialogList();
        assertTrue(list.getAdapter() instanceof SelectableAdapter);
        // The config loads three sites, so the list shows three rows.
        assertEquals(3, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        // The row at position 1 shows no check, since it is not the current home site.
        assertEquals(View.GONE, row.findViewById(R.id.check).getVisibility());
        row.performClick();
        assertEquals("stub_json", AppEnv.Updater.SiteRepository.current().getKey());
        // The choice is stored under home_ plus the config key, which is the same setting test 865
        // writes to pick the home site.
        assertEquals("stub_json", PreferenceUtils.getStringOrEmpty("home_" + AppEnv.getDefaultSourceKey()));
    }

    @Test
    public void theFilterHomesCardsShowTheirRemarkAndAFocusedCardItsBlurbFromTheSite() throws Exception {
        // home_ui 0 selects the filter home, and home_ with the config URL makes stub_json its
        // site.
        PreferenceUtils.putValue("home_ui", 0);
        PreferenceUtils.putValue("home_" + server.configUrl(), "stub_json");
        HomeActivity activity = home();
        DescriptionSink home = activity.filter();
        List<View> cards = children(home.grid);
        // Card 2's remark shows 抢先版.
        assertEquals("抢先版", ((TextView) cards.get(2).findViewById(R.id.remark)).getText().toString());
        // The first card has the focus at the start; its video has no blurb.
        await(() -> "暂无简介".contentEquals(home.blurb.getText()));
        cards.get(1).requestFocus();
        await(() -> "小镇夏天的故事。".contentEquals(home.blurb.getText()));
        cards.get(2).performClick();
        // Clicking card 2 starts the detail with id 103.
        assertEquals("103", shadowOf(activity).getNextStartedActivity().getStringExtra(VideoActivity.EXTRA_ID));
    }

    @Test
    public void aConfigAddressThatServesNoConfigEndsTheStartUpWithAnError() throws Exception {
        // Drops the working config and saves an address the server does not serve, so the
        // start-up's config fetch fails.
        CrashLog.delete(server.configUrl());
        CrashLog.create(server.base() + "/missing.json", 0).save();
        HomeActivity activity = home();
        assertTrue(activity.detail.getVideos().isEmpty());
        assertFalse(activity.starting);
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
        // The toast begins with the error_config_get string; anything may follow it.
        assertTrue(toast.getText().toString().startsWith(activity.getString(R.string.error_config_get)));
    }

    /** A config whose flags are one name in place of a list loads its sites all the same. */
    @Test
    public void aConfigWithOneFlagNameInPlaceOfAListLoadsItsSites() {
        // flags is the single string web rather than an array.
        JsonObject config = JsonParser.parseString("{\"sites\":[{\"key\":\"one\",\"name\":\"One\",\"type\":1,\"api\":\"" + server.base() + "/api\"}],\"flags\":\"web\"}").getAsJsonObject();
        // parseConfig is called directly, with null as its second argument, and no screen is
        // started.
        AppEnv.Holder.instance.parseConfig(config, null);
        assertEquals("One", AppEnv.Updater.SiteRepository.getSite("one").getName());
    }

    /** Without a config the home is empty, with no toast; an address typed in Settings, ended with the keyboard's Done, then fills it. */
    @Test
    public void aConfigLoadedFromSettingsShowsItsVideosOnTheHome() throws Exception {
        // With no config at all, the home is left empty.
        noConfig();
        HomeActivity activity = home();
        assertTrue(activity.detail.getVideos().isEmpty());
        // No toast, unlike the failing address of test 881.
        assertNull(ShadowToast.getLatestToast());
        SettingActivity settings = (SettingActivity) Start.start(new Intent(activity, SettingActivity.class));
        settings.binding.vod.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog.findViewById(R.id.text);
        text.setText(server.configUrl());
        // Triggers the field's Done action as the keyboard would, which loads the typed address.
        text.onEditorAction(EditorInfo.IME_ACTION_DONE);
        await(() -> !activity.detail.getVideos().isEmpty());
        // Saved as a site config, so the home's Config list offers it.
        assertEquals(server.configUrl(), CrashLog.listByType(0).get(0).getKey());
        layOut(activity, 2000);
        assertEquals(VIDEOS, cardNames(activity));
    }

    /** A backup made with a config; a start without one offers the restore, whose OK shows the backup config's videos. */
    @Test
    public void aStartWithNoConfigAndABackupOffersTheRestoreWhichBringsBackTheHome() throws Exception {
        // Runs a BackupRestoreTask directly while this class's config still exists, so the backup
        // holds it.
        new BackupRestoreTask(new AdData(), 2).run();
        noConfig();
        HomeActivity activity = home();
        // The backend's config, which the stand-in can't sign, offers its reset too, before or after it.
        Dialog dialog = ShadowDialog.getShownDialogs().stream().filter(shown -> Start.texts(shown.getWindow().getDecorView()).contains("Restore the saved data?")).findFirst().get();
        // The restore dialog is found among all shown dialogs by its text, since another dialog
        // may be shown before or after it.
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.positive).performClick();
        await(() -> !activity.detail.getVideos().isEmpty());
        layOut(activity, 2000);
        assertEquals(VIDEOS, cardNames(activity));
    }

    /** Drops every config row that this class's tests saved, and the one in use, which an earlier read may hold. */
    private static void noConfig() {
        // Deletes every type-0 config row by its key.
        for (CrashLog config : CrashLog.listByType(0)) CrashLog.delete(config.getKey());
        // The config in use is dropped too, so the next home() finds no config anywhere.
        AppEnv.Holder.instance.config = null;
    }
}
