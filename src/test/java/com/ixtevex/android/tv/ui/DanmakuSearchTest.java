/*
 * Tests of the player's danmaku features, built on VideoDetailTest's setup and reusing its
 * StubServer and sites. setUp points custom_config's dmsoapi at the server's /danmu/vod search.
 * Each test opens a video screen and then brings in comments in one of three ways: through the
 * search dialog, through a push to ScanServerManager's local server, or through a play result
 * carrying a danmaku address. It waits for the view to load, then reads the result with
 * DanmakuTest.shownAt, which reports the comments visible at a position as text@time/colour/type.
 */
package com.ixtevex.android.tv.ui;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtevex.android.tv.LocalServerTest;
import com.ixtevex.android.tv.ui.activity.Video1Activity;
import com.ixtevex.android.tv.ui.activity.VideoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.net.URLEncoder;

import master.flame.danmaku.ui.widget.DanmakuView;
import stubs.StubServer;
import unnamed.AppEnv;
import unnamed.DanmuSearchDialog;
import unnamed.DetailData;
import unnamed.NullChecks;
import unnamed.PreferenceUtils;
import unnamed.ScanServerManager;
import unnamed.SettingsManager;
import unnamed.VideoListener;

import static com.ixtevex.android.tv.ui.DanmakuTest.shownAt;
import static com.ixtevex.android.tv.ui.HistoryKeepTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The player's danmaku search (its search button, the search service, a chosen episode) and the phone's push. */
@RunWith(RobolectricTestRunner.class)
public class DanmakuSearchTest {
    /**
     * Composed rather than extended: this class calls its setUp and tearDown itself and uses its
     * video helper and server.
     */
    public VideoDetailTest detail = new VideoDetailTest();
    public StubServer server;

    @Before
    public void setUp() throws Exception {
        detail.setUp();
        server = detail.server;
        // The search address is built to end in wd=, ready for a search word; the same setting is
        // replaced with {} in the last test to remove the service.
        SettingsManager.put("custom_config", "{\"dmsoapi\":\"" + server.base() + "/danmu/vod?ac=detail&wd=\"}");
    }

    @After
    public void tearDown() {
        // Both ScanServerManager servers live in static fields. Each is stopped and then set to
        // null, so a later startServer in another test starts from nothing.
        ScanServerManager manager = ScanServerManager.Holder.INSTANCE;
        if (manager.server != null) manager.server.stop();
        manager.server = null;
        if (ScanServerManager.server2 != null) ScanServerManager.server2.stop();
        ScanServerManager.server2 = null;
        detail.tearDown();
    }

    /** Lays a view tree out at a TV's size, so that lists make their rows. */
    public static void layout(View view) {
        // Width is exactly 1280 and height at most 2000, so the layout uses the measured height.
        // Without a layout, the lists bind no rows for find to reach or click.
        view.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1280, view.getMeasuredHeight());
    }

    /** The first text view under root whose text is text. */
    public static TextView find(View root, String text) {
        // Searches depth-first: a matching TextView is returned before its children are checked,
        // the first match in child order wins, and null means none matched. contentEquals compares
        // the CharSequence text with the String.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    public VideoActivity openSearch() throws Exception {
        // Video 201 is the series; waiting for currentEpisode makes sure an episode is chosen
        // before the search button is pressed.
        VideoActivity video = detail.video("201");
        await(() -> video.currentEpisode != null);
        video.binding.overlayControl.danmuSearchButton.performClick();
        assertTrue(video.danmuSearch.shown);
        return video;
    }

    @Test
    public void aSearchedVideosChosenEpisodeLoadsItsDanmakuOntoThePlayer() throws Exception {
        VideoActivity video = openSearch();
        DanmuSearchDialog dialog = video.danmuSearch;
        // The search box holds the video's name; the button beside it searches the configured service.
        assertEquals("小城故事", dialog.binding.searchInput.getText().toString());
        dialog.binding.scanButton.performClick();
        // Waits for the search answer, then lays the result list out so its row with the video's
        // name exists to click.
        await(() -> dialog.resultAdapter.getItemCount() > 0);
        assertEquals(1, dialog.resultAdapter.getItemCount());
        layout(dialog.binding.root);
        find(dialog.binding.resultList, "小城故事").performClick();
        // Its play groups open in a dialog of their own, one row per group, episodes by number.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog() != dialog);
        AlertDialog groups = ShadowAlertDialog.getLatestAlertDialog();
        View list = groups.getWindow().getDecorView();
        layout(list);
        // Laid out a second time so that views added during the first pass are measured and placed
        // as well.
        layout(list);
        assertTrue(find(list, "播放组：备用") != null);
        find(list, "1").performClick();
        DanmakuView view = video.binding.danmakuView;
        await(() -> video.danmakuLoaded);
        assertFalse(groups.isShowing());
        assertFalse(dialog.shown);
        assertTrue(video.binding.overlayControl.danmuButton.isActivated());
        // shownAt's format is text, time in ms, ARGB colour in hex, and type; at 2000 ms the
        // single comment starting at 1500 is visible.
        assertEquals("[第一条@1500/ffff0000/1]", shownAt(view, 2000).toString());
        // The overlay's danmaku switch hides the comments and shows them again.
        video.binding.overlayControl.danmuButton.performClick();
        // The switch flips the stored flag that NullChecks.isDanmuOn reads, as well as the view's
        // visibility; a second click brings the view back.
        assertFalse(NullChecks.isDanmuOn());
        assertEquals(View.GONE, view.getVisibility());
        video.binding.overlayControl.danmuButton.performClick();
        assertEquals(View.VISIBLE, view.getVisibility());
    }

    @Test
    public void aDanmakuPushedFromThePhonePageReachesThePlayer() throws Exception {
        VideoActivity video = openSearch();
        ScanServerManager.Holder.INSTANCE.startServer();
        String url = "danmu://" + server.base() + "/danmu/api.json?id=8&url=http://x/1";
        assertEquals("200 OK", LocalServerTest.get("action?do=push&type=danmu&url=" + URLEncoder.encode(url, "UTF-8")));
        await(() -> video.danmakuLoaded);
        assertEquals("[底部的@2500/ff0000ff/4]", shownAt(video.binding.danmakuView, 3000).toString());
        // A seek of the player takes the danmaku's clock with it.
        video.walker.exo.seekTo(100);
        // Seeking to 100 ms must pull the danmaku view's clock back below 1000 ms.
        await(() -> video.binding.danmakuView.getCurrentTime() < 1000);
    }

    @Test
    public void onTheSecondScreenTheDanmakuButtonsLongPressOpensTheSearchAndAPushLoadsTheDanmakuNotTheVideo() throws Exception {
        // player_ui 1 makes VideoActivity.start hand over to Video1Activity, the second player
        // screen, reached below through HistoryKeepTest.next.
        PreferenceUtils.putValue("player_ui", 1);
        AppEnv.Updater.SiteRepository.home = AppEnv.Updater.SiteRepository.getSite("stub_json");
        VideoActivity.start(detail.from, "202", "山城往事", null);
        Video1Activity video = (Video1Activity) HistoryKeepTest.next(detail.from);
        await(() -> video.currentEpisode != null && !video.runner.url.isEmpty());
        String playing = video.runner.url;
        // Paused, so that it does not end and go on to the next episode meanwhile.
        video.runner.exo.setPlayWhenReady(false);
        // The danmaku button's long press opens the search dialog, prefilled with the video's
        // name.
        video.binding.ensure.danmakuButton.performLongClick();
        assertTrue(video.sender.shown);
        assertEquals("山城往事", video.sender.binding.searchInput.getText().toString());
        ScanServerManager.Holder.INSTANCE.startServer();
        assertEquals("200 OK", LocalServerTest.get("action?do=push&type=danmu&url=" + URLEncoder.encode(server.base() + "/danmu/episode.xml", "UTF-8")));
        // The wait ends once new__3 on the danmaku view reports true, and only then are the
        // comments read.
        await(() -> video.binding.danmaku.new__3());
        // The episode listener took the address: the search closes and the same episode plays on.
        assertFalse(video.sender.shown);
        // The URL recorded before the push still plays, so the push loaded comments without
        // replacing the episode.
        assertEquals(playing, video.runner.url);
        // At 3000 ms both comments, starting at 1500 and at 3000, are visible.
        assertEquals("[第一条@1500/ffff0000/1, 顶部的@3000/ff00ff00/5]", shownAt(video.binding.danmaku, 3000).toString());
    }

    @Test
    public void aPlayResultsDanmakuApiAddressIsMatchedToThePlayingEpisodeThroughTheSearchService() throws Exception {
        VideoActivity video = detail.video("201");
        await(() -> video.currentEpisode != null);
        // The player's result for the episode names a danmaku API with a page: the search service
        // finds this video's episode and its page is asked in the given page's place.
        DetailData result = DetailData.parseLenient("{\"parse\":0,\"url\":" + JSONObject.quote(video.currentEpisode.url)
                + ",\"danmaku\":" + JSONObject.quote(server.base() + "/danmu/api.json?id=8&url=http://x/1") + "}");
        ((VideoListener) video.handler.listener).onResult(result);
        // The result, built from the episode's own URL and an api.json danmaku address, is handed
        // straight to the handler's listener, as a play response would be.
        await(() -> video.binding.danmakuView.new__3());
        // The first Danmu log line names the page actually fetched: episode.xml, found through the
        // search service, not the api.json given.
        assertTrue(ShadowLog.getLogsForTag("Danmu").get(0).msg.endsWith(server.base() + "/danmu/episode.xml"));
        assertEquals("[底部的@2500/ff0000ff/4]", shownAt(video.binding.danmakuView, 3000).toString());
    }

    @Test
    public void withoutASearchServiceOrAWordNothingIsAsked() throws Exception {
        VideoActivity video = openSearch();
        DanmuSearchDialog dialog = video.danmuSearch;
        // A word of spaces only asks nothing, so the loading indicator stays hidden.
        dialog.binding.searchInput.setText("  ");
        dialog.binding.scanButton.performClick();
        assertEquals(View.GONE, dialog.binding.loadingProgress.getVisibility());
        // With custom_config emptied there is no dmsoapi, so even a real word asks nothing and no
        // results arrive.
        SettingsManager.put("custom_config", "{}");
        dialog.binding.searchInput.setText("小城故事");
        dialog.binding.scanButton.performClick();
        assertEquals(View.GONE, dialog.binding.loadingProgress.getVisibility());
        assertEquals(0, dialog.resultAdapter.getItemCount());
    }
}
