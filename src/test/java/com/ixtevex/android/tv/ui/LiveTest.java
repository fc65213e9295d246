/*
 * Tests the live TV screen under Robolectric against a local StubServer. Each setUp starts the
 * server and points the saved app_config and AppConfig at it. It saves the server's config URL as
 * a type 1 CrashLog row, puts in a fresh AdController and stores a signed-in user; tearDown clears
 * the user and stops the server. The tests open LiveActivity through HistoryKeepTest.open, drive
 * it with keys, clicks and dialogs, and poll its player, adapter and binding state with await. The
 * Settings tests first wipe stored sources with noSources, then load config files written to the
 * cache directory through type. The last test calls LiveUpdater.updateLive directly on text, M3U
 * and JSON lists.
 */
package com.ixtevex.android.tv.ui;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.db.AppDatabase;
import com.ixtevex.android.tv.lvdou.bean.AdmUser;
import com.ixtevex.android.tv.ui.activity.LiveActivity;
import com.ixtevex.android.tv.ui.activity.SettingActivity;
import com.ixtevex.android.tv.ui.custom.CustomLiveListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import stubs.StubServer;
import unnamed.AdController;
import unnamed.AppConfig;
import unnamed.AppEnv;
import unnamed.CrashLog;
import unnamed.EmptyResult;
import unnamed.ErrorResult2;
import unnamed.InfoBinding;
import unnamed.LiveChannelAdapter;
import unnamed.LiveUpdater;
import unnamed.SettingsManager;
import unnamed.ToastLogger;
import unnamed.UserSession;

import static com.ixtevex.android.tv.ui.HistoryKeepTest.await;
import static com.ixtevex.android.tv.ui.HistoryKeepTest.open;
import static com.ixtevex.android.tv.ui.HistoryKeepTest.row;
import static com.ixtevex.android.tv.ui.activity.SettingsTest.dialogList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LiveTest {
    /**
     * A new server is created in every setUp, and every expected address is built from its base(),
     * so the assertions follow whatever base address the running server reports.
     */
    public StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        server.start();
        // The backend address is the app_config setting's app_key; AppConfig reads it once.
        String config = "{\"app_key\":\"" + server.base() + "/\",\"app_id\":\"1\",\"app_api\":\"\",\"mtj_key\":\"stub\"}";
        // commit() writes the setting synchronously, so it is stored before any activity opens;
        // AppConfig.instance is also set directly because the stored value would not be read
        // again.
        SettingsManager.prefs().edit().putString("app_config", config).commit();
        AppConfig.instance = App.instance.gson.fromJson(config, AppConfig.class);
        // The live source (the type 1 Config row saved last, AdController.reload): the stand-in's
        // config, whose "lives" name its live.txt. The database outlives a test in this class loader.
        CrashLog.create(server.configUrl(), 1).save();
        // A fresh AdController per test keeps lives added, chosen or marked in one test out of the
        // next.
        AdController.Holder.instance = new AdController();
        // Signed in: the login request itself goes to an address kept under a hidden setting.
        UserSession.saveUser(App.instance.gson.fromJson("{\"code\":1,\"data\":{\"userinfo\":{\"username\":\"u\",\"token\":\"t\"}}}", AdmUser.class));
    }

    @After
    public void tearDown() {
        // Clears the user saved in setUp so the signed-in state does not carry into later tests.
        UserSession.saveUser(null);
        server.stop();
    }

    @Test
    public void aLoggedInLiveScreenListsTheLoopbackChannelsAndChannelDownPlaysTheNext() throws Exception {
        // open returns a plain activity, hence the cast; waiting for the sample media address
        // means the list has loaded and its first channel has started.
        LiveActivity live = (LiveActivity) open(LiveActivity.class);
        await(() -> live.player.url.contains("/media/sample.wav"));
        // The keep group first, then the list's own group with its three channels.
        assertEquals(2, live.groups.size());
        assertEquals("测试频道", live.groups.get(1).getName());
        assertEquals(3, live.adapter.getItemCount());
        assertEquals("测试一台", ((InfoBinding) live.binding.holder).title.getText().toString());
        assertEquals(server.base() + "/media/sample.wav", live.player.url);

        // CHANNEL_DOWN moves to the next channel of the same group, which is the second channel,
        // whose address carries ?ch=2.
        live.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CHANNEL_DOWN));
        await(() -> live.player.url.endsWith("?ch=2"));
        assertEquals("测试二台", ((InfoBinding) live.binding.holder).title.getText().toString());
        // Checks the ExoPlayer's current media item as well as the activity's url field, so the
        // address must have reached the player itself.
        assertEquals(server.base() + "/media/sample.wav?ch=2", live.player.exo.getCurrentMediaItem().localConfiguration.uri.toString());
    }

    @Test
    public void aStreamThatFailsGoesOnWithTheChannelsNextLineAndReopeningPlaysTheLastChannel() throws Exception {
        LiveActivity live = (LiveActivity) open(LiveActivity.class);
        // The digit key is only sent once the player holds an address, so the list is already
        // loaded when the number is looked up.
        await(() -> !live.player.isEmpty());
        // The number key 3, taken once no further digit follows.
        live.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_3));
        // Two seconds of looper time let the digit entry time out with no second digit, so channel
        // 3 is chosen.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The first line answers 404: the player's error moves the channel to its second line.
        // (the player retries a failed load on its clock, which runs with the main looper's)
        for (int i = 0; i < 100 && !live.player.url.endsWith("?ch=3"); i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(50);
        }
        assertEquals(server.base() + "/media/sample.wav?ch=3", live.player.url);
        // Index 1 in the channel's URL list shows that its second line is in use after the first
        // one failed.
        assertEquals(1, live.current().getUrls().indexOf(live.current().getUrl()));
        // Finishing and opening a new activity checks that the last played channel was stored and
        // is restored, rather than the list's first channel.
        live.finish();

        LiveActivity again = (LiveActivity) open(LiveActivity.class);
        await(() -> !again.player.isEmpty());
        assertEquals("测试三台", ((InfoBinding) again.binding.holder).title.getText().toString());
        assertEquals(server.base() + "/media/sample.wav?ch=3", again.player.url);
    }

    @Test
    public void theInfoBarShowsThePlayedChannelsCurrentProgrammeFromTheLivesGuide() throws Exception {
        // The stand-in's live names its guide, /epg?ch={name}&date={date}: two halves of the day.
        LiveActivity live = (LiveActivity) open(LiveActivity.class);
        await(() -> !live.player.isEmpty());
        await(() -> !((InfoBinding) live.binding.holder).epg.getText().toString().isEmpty());
        // The expected line depends on the clock: at 09:00 the hour is below 12, so the morning
        // entry is expected; at 15:00 the afternoon one is.
        String half = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < 12 ? "00:00 ~ 12:00  测试一台上午节目" : "12:00 ~ 24:00  测试一台下午节目";
        assertEquals(half, ((InfoBinding) live.binding.holder).epg.getText().toString());
    }

    @Test
    public void aLongClickedChannelIsInTheKeepGroupOnReopeningAndALongClickThereDropsIt() throws Exception {
        LiveActivity live = (LiveActivity) open(LiveActivity.class);
        await(() -> !live.player.isEmpty());
        // Group 1 is the list's own group, because the keep group sits at index 0; its second
        // channel is kept for comparison after reopening.
        ErrorResult2 second = live.groups.get(1).getChannels().get(1);
        // row lays out the channel list and returns the holder at position 1; the long click
        // should store that channel in the keep table, which the next line waits for.
        assertTrue(row((RecyclerView) live.binding.listView, 1).itemView.performLongClick());
        await(() -> AppDatabase.get().getKeepDao().findByUrl(second.getUrl()) != null);
        live.finish();

        LiveActivity again = (LiveActivity) open(LiveActivity.class);
        await(() -> !again.player.isEmpty());
        // After reopening, the keep group at index 0 holds exactly that channel, compared through
        // ErrorResult2's equals.
        assertEquals(Collections.singletonList(second), again.groups.get(0).getChannels());
        // Showing the keep group puts the kept channel at row 0, so the long click below removes
        // it from both the adapter and the database.
        again.showGroup(again.groups.get(0));
        assertTrue(row((RecyclerView) again.binding.listView, 0).itemView.performLongClick());
        assertEquals(0, again.adapter.getItemCount());
        assertNull(AppDatabase.get().getKeepDao().findByUrl(second.getUrl()));
    }

    @Test
    public void theControlBarsLiveButtonListsTheLivesWhoseIconsSetBootAndPassAndTheChosenOneIsRead() throws Exception {
        LiveActivity live = (LiveActivity) open(LiveActivity.class);
        await(() -> !live.player.isEmpty());
        // The group list as shown (laid out), on the group that plays.
        row((RecyclerView) live.binding.liveList, 0);
        // A second live of the config: the same list under another address.
        EmptyResult other = App.instance.gson.fromJson("{\"name\":\"第二直播\",\"url\":\"" + server.base() + "/live.txt?two\"}", EmptyResult.class);
        // Adding straight to the shared AdController's lives makes the dialog list two lives
        // without reloading the config.
        AdController.Holder.instance.getLives().add(other);
        live.findViewById(R.id.control_live).performClick();
        // dialogList gives the latest dialog's list; position 1 is the live added above.
        LiveChannelAdapter.ChannelViewHolder row = (LiveChannelAdapter.ChannelViewHolder) row(dialogList(), 1);
        assertEquals("第二直播", row.source.textView.getText().toString());
        row.source.bootView.performClick();
        // A click on the boot icon sets only that live's boot flag.
        assertTrue(other.isBoot());
        // A long click on a pass icon sets every live so.
        assertTrue(row.source.passView.performLongClick());
        for (EmptyResult each : AdController.Holder.instance.getLives()) assertTrue(each.isPass());
        // A click on the name chooses that live as current and closes the dialog, both checked
        // below.
        row.source.textView.performClick();
        assertSame(other, AdController.Holder.instance.getCurrentLive());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // LiveActionRunner 1: the screen reads the chosen live and lists its groups.
        await(() -> !other.getGroups().isEmpty() && live.groups.size() == 2 && live.groups.get(1) == other.getGroups().get(0));
        // Laid out again, the group list stays on the group that plays, with its channels listed.
        row((RecyclerView) live.binding.liveList, 0);
        // Selected position 1 is the chosen live's group, not the keep group at 0.
        assertEquals(1, ((CustomLiveListView) live.binding.liveList).getSelectedPosition());
        assertEquals(3, live.adapter.getItemCount());
        assertSame(live.groups.get(1), live.group);

        // A live whose list answers 404: the screen says so, and the live before stays current with its groups.
        EmptyResult missing = App.instance.gson.fromJson("{\"name\":\"无列表\",\"url\":\"" + server.base() + "/missing.txt\"}", EmptyResult.class);
        AdController.Holder.instance.getLives().add(missing);
        live.findViewById(R.id.control_live).performClick();
        ((LiveChannelAdapter.ChannelViewHolder) row(dialogList(), 2)).source.textView.performClick();
        // String.valueOf turns a missing toast into the text "null", so await keeps polling
        // instead of failing before the message arrives.
        await(() -> String.valueOf(AccountTest.toast()).endsWith("/missing.txt: HTTP 404"));
        // The selected flags show that the failed live never took over from other.
        await(() -> other.selected && !missing.selected && live.groups.size() == 2 && live.groups.get(1) == other.getGroups().get(0));
        assertSame(other, AdController.Holder.instance.getCurrentLive());
    }

    /** Site configs A, then B, typed in Settings: the Live screen lists B's lives, and B stays the site config. */
    @Test
    public void theLiveScreenListsTheLivesOfTheSiteConfigLoadedLastInSettings() throws Exception {
        // Wipes stored and in-memory sources so that only the configs typed below exist.
        noSources();
        SettingActivity settings = (SettingActivity) open(SettingActivity.class);
        File b = siteConfig("乙");
        // type waits for each load to end, so config B loads only after A has finished.
        type(settings.binding.vod, false, siteConfig("甲").getPath());
        type(settings.binding.vod, false, b.getPath());
        LiveActivity live = (LiveActivity) open(LiveActivity.class);
        // Polls until B's group appears among the screen's groups; the list's own group is the
        // last one, and its first channel is B's.
        await(() -> live.groups.stream().anyMatch(group -> "乙组".equals(group.getName())));
        assertEquals("乙台", live.groups.get(live.groups.size() - 1).getChannels().get(0).getName());
        // The next start takes the site config saved last.
        AppEnv.Holder.instance.config = null;
        assertEquals(b.getPath(), AppEnv.getDefaultSourceKey());
    }

    /** A list typed in Settings' Live source row (its long press) is the live source; the site configs stay, and the next one keeps it. */
    @Test
    public void aListTypedInTheLiveSourceRowIsTheLiveSourceWhichTheNextSiteConfigKeeps() throws Exception {
        noSources();
        SettingActivity settings = (SettingActivity) open(SettingActivity.class);
        File a = siteConfig("甲");
        type(settings.binding.vod, false, a.getPath());
        // A one-group list: a line ending in #genre# opens group 丙组, and the next line is channel
        // 丙台 with the sample media address.
        File list = new File(settings.getCacheDir(), "丙.txt");
        Files.write(list.toPath(), ("丙组,#genre#\n丙台," + server.base() + "/media/sample.wav").getBytes());
        // The long press opens the live source dialog rather than the site config one.
        type(settings.binding.live, true, list.getPath());
        assertEquals(list.getPath(), AdController.Holder.instance.getSource().getKey());
        assertEquals(list.getPath(), settings.binding.nameText.getText().toString());
        // Type 0 rows still hold only A, so typing a live source added no site config.
        assertEquals(Collections.singletonList(a.getPath()), CrashLog.listByType(0).stream().map(CrashLog::getKey).collect(Collectors.toList()));
        type(settings.binding.vod, false, siteConfig("乙").getPath());
        // Loading site config B afterwards leaves the typed list as the live source, and its group
        // is still current.
        assertEquals(list.getPath(), AdController.Holder.instance.getSource().getKey());
        assertEquals("丙组", AdController.Holder.instance.getCurrentLive().getGroups().get(0).getName());
    }

    /** Site config A in use, its entry removed with an empty address, then B loaded: the Live screen lists B's lives. */
    @Test
    public void theSiteConfigLoadedAfterTheOneInUseWasRemovedHandsItsLivesOn() throws Exception {
        noSources();
        SettingActivity settings = (SettingActivity) open(SettingActivity.class);
        type(settings.binding.vod, false, siteConfig("甲").getPath());
        // An empty address removes the entry in use before B is loaded.
        type(settings.binding.vod, false, "");
        type(settings.binding.vod, false, siteConfig("乙").getPath());
        LiveActivity live = (LiveActivity) open(LiveActivity.class);
        await(() -> live.groups.stream().anyMatch(group -> "乙组".equals(group.getName())));
        assertEquals("乙台", live.groups.get(live.groups.size() - 1).getChannels().get(0).getName());
    }

    /** Without a live source the Live screen says so. */
    @Test
    public void withNoLiveSourceTheLiveScreenSaysSo() throws Exception {
        noSources();
        LiveActivity live = (LiveActivity) open(LiveActivity.class);
        // The empty-source message is read from the string resource and compared with the last
        // toast until they match.
        await(() -> live.getString(R.string.live_empty).equals(AccountTest.toast()));
    }

    /** No live source saved, and no site config. */
    private static void noSources() {
        // Types 0 and 1 cover both the site config rows and the live source rows that these tests
        // read and save.
        for (int type = 0; type < 2; type++) for (CrashLog row : CrashLog.listByType(type)) CrashLog.remove(row.getKey(), type);
        // Clears the in-memory config too, so nothing loaded earlier is still served.
        AppEnv.Holder.instance.config = null;
    }

    /** A site config file with no sites and one live, whose list has one group and channel named after it. */
    private File siteConfig(String name) throws Exception {
        // With name 乙 the list reads 乙组,#genre# then 乙台 with the sample address, giving group 乙组
        // and channel 乙台, which the tests look for.
        File list = new File(App.instance.getCacheDir(), name + ".txt");
        Files.write(list.toPath(), (name + "组,#genre#\n" + name + "台," + server.base() + "/media/sample.wav").getBytes());
        File config = new File(App.instance.getCacheDir(), name + ".json");
        // The live's url is the local file path, so the list loads from disk and only the media
        // address points at the server.
        Files.write(config.toPath(), ("{\"sites\":[],\"lives\":[{\"name\":\"" + name + "\",\"url\":\"" + list.getPath() + "\"}]}").getBytes());
        return config;
    }

    /** The row's config dialog (opened by a click or a long press), with this address typed and OK pressed, until the load ends. */
    private static void type(View row, boolean longPress, String address) throws Exception {
        // A click opens the row's usual dialog and a long press opens its alternate one; the Live
        // source row uses the long press.
        if (longPress) row.performLongClick();
        else row.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.text)).setText(address);
        dialog.findViewById(R.id.positive).performClick();
        // The shared loading dialog closing marks the end of the load, so the next call starts
        // from a finished state.
        await(() -> !ToastLogger.SingletonHolder.INSTANCE.loadingDialog.isShowing());
    }

    @Test
    public void liveListsParseTxtM3uAndJsonAndNamesRepeatedInAGroupBecomeLines() {
        EmptyResult live = new EmptyResult("l");
        LiveUpdater.updateLive(live, "央视,#genre#\nCCTV1,http://a/1#http://a/2\nno comma line\nCCTV1,http://a/3\n卫视,#genre#\nCCTV1,http://b/1");
        assertEquals(2, live.getGroups().size());
        assertEquals(Arrays.asList("http://a/1", "http://a/2", "http://a/3"), live.getGroups().get(0).getChannels().get(0).getUrls());
        assertEquals("http://b/1", live.getGroups().get(1).getChannels().get(0).getUrl());

        // The M3U's group-title puts 新闻台 into group 新闻, the #EXTVLCOPT line is not taken as its
        // address, and 无组台 without a group-title lands in a second group.
        LiveUpdater.updateLive(live, "#EXTM3U\n#EXTINF:-1 tvg-id=\"x\" group-title=\"新闻\",新闻台\n#EXTVLCOPT:http-user-agent=x\nhttp://c/1\n#EXTINF:-1,无组台\nhttp://c/2");
        assertEquals(2, live.getGroups().size());
        assertEquals("新闻", live.getGroups().get(0).getName());
        assertEquals("新闻台", live.getGroups().get(0).getChannels().get(0).getName());
        assertEquals("http://c/1", live.getGroups().get(0).getChannels().get(0).getUrl());
        assertEquals("无组台", live.getGroups().get(1).getChannels().get(0).getName());

        // A JSON array of groups, each with a channel list and urls, replaces the two groups from
        // before with one.
        LiveUpdater.updateLive(live, "[{\"name\":\"J\",\"channel\":[{\"name\":\"j1\",\"urls\":[\"http://d/1\"]}]}]");
        assertEquals(1, live.getGroups().size());
        assertEquals("http://d/1", live.getGroups().get(0).getChannels().get(0).getUrl());
    }
}
