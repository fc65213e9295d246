/*
 * Robolectric tests for the detail and playback screens, VideoActivity and Video1Activity, opened
 * from the JSON site. They cover the flag and episode grids, switching episodes, flags and parses,
 * keeping favourites, resuming from history, the opening and ending, and error states. setUp
 * starts a server, loads its sites and opens HistoryActivity as from, the activity that video()
 * and controller() launch from and whose history list some tests check; PlayerOverlayTest reuses
 * this fixture through its public members. tearDown clears the home site and the backend site
 * config so the next test starts from their defaults. Every media URL is one clip told apart by
 * its query, so comparing URLs shows which episode, flag or parse is playing.
 */
package com.ixtevex.android.tv.ui;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.Start;
import com.ixtevex.android.tv.lvdou.bean.Adm;
import com.ixtevex.android.tv.ui.activity.HistoryActivity;
import com.ixtevex.android.tv.ui.activity.KeepActivity;
import com.ixtevex.android.tv.ui.activity.Video1Activity;
import com.ixtevex.android.tv.ui.activity.VideoActivity;
import com.ixtevex.android.tv.ui.custom.ProgressLayout;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubs.StubServer;
import unnamed.AppEnv;
import unnamed.DetailData;
import unnamed.FlagItem;
import unnamed.GbData;
import unnamed.LinkItem;
import unnamed.PreferenceUtils;
import unnamed.SiteConfigHolder;
import unnamed.SourceItem;

import static com.ixtevex.android.tv.ui.HistoryKeepTest.await;
import static com.ixtevex.android.tv.ui.HistoryKeepTest.loadSites;
import static com.ixtevex.android.tv.ui.HistoryKeepTest.open;
import static com.ixtevex.android.tv.ui.HistoryKeepTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoDetailTest {
    public StubServer server;
    /**
     * Also the screen whose history rows the tests click.
     */
    public Activity from;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        server.start();
        loadSites(server);
        from = open(HistoryActivity.class);
    }

    @After
    public void tearDown() {
        // Resets state that lives outside the test's activities: the chosen home site and the site
        // config a test may set.
        AppEnv.Updater.SiteRepository.home = null;
        SiteConfigHolder.getInstance().setData(null);
        server.stop();
    }

    /** Opens video id of the JSON site from the history screen, as its rows do. */
    public VideoActivity video(String id) {
        // Already created, started and resumed.
        return controller(id).get();
    }

    /** The same, with its controller to take it through its lifecycle. */
    public ActivityController<VideoActivity> controller(String id) {
        // Launches through the screen's own open method, so the intent carries what a history row
        // would give it.
        VideoActivity.open(from, "stub_json", id, null, null, null, false, false, false);
        // Builds the activity from the intent that from just started; setup takes it to resumed.
        return Robolectric.buildActivity(VideoActivity.class, shadowOf(from).getNextStartedActivity()).setup();
    }

    public String media(String query) {
        // All media is the same sample.wav; the query alone (video, episode, line) tells the items
        // apart.
        return server.base() + "/media/sample.wav?" + query;
    }

    /** Runs the main looper with its clock, so that the player plays on, until condition holds, at most 20 s; tells whether it holds. */
    public static boolean play(BooleanSupplier condition) throws InterruptedException {
        // Each step moves the looper clock and wall time on by 50 ms, for 400 steps at most (20
        // s); the last check's result is returned.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        return condition.getAsBoolean();
    }

    @Test
    public void anOpenedVideoShowsItsTitleAndEpisodesAndAChosenEpisodePlaysItsUrl() throws Exception {
        GbData.delete("stub_json@@@201");
        // The backend's renaming rule gives the backup flag an empty label.
        SiteConfigHolder.getInstance().setData(App.gsonHolder.gson.fromJson("{\"siteConfig\":{\"resource_renaming\":\"backup=>\"}}", Adm.DataBean.class));
        VideoActivity video = video("201");
        await(() -> video.currentEpisode != null);
        assertEquals("小城故事", video.binding.nameView.getText().toString());
        assertEquals(View.VISIBLE, video.binding.flagGrid.getVisibility());
        // The first flag's label is "stub".
        assertEquals("[stub]", Start.texts(row(video.binding.flagGrid, 0).itemView).toString());
        // The rule maps "backup" to nothing, so the second flag shows no text at all.
        assertEquals("[]", Start.texts(row(video.binding.flagGrid, 1).itemView).toString());
        RecyclerView episodes = video.binding.episodeGrid;
        // Three episodes under the first flag.
        assertEquals(3, episodes.getAdapter().getItemCount());
        assertEquals("[第2集]", Start.texts(row(episodes, 1).itemView).toString());

        row(episodes, 1).itemView.performClick();
        await(() -> media("v=201&e=2").equals(video.walker.url));
        // The player really holds the chosen URL, not just the screen's url field.
        assertEquals(media("v=201&e=2"), video.walker.exo.getCurrentMediaItem().localConfiguration.uri.toString());
        // The title is the video name and the episode label joined by a space.
        assertEquals("小城故事 第2集", video.binding.titleView.getText().toString());
    }

    @Test
    public void video1KeepsAndUnkeepsInAnOpenFavouritesListAndLeftReloadsTheHistoryWhoseRowOpensVideo1() throws Exception {
        // Set before the screens open; the last check expects a history row to open
        // Video1Activity.
        PreferenceUtils.putValue("player_ui", 1);
        // Opened first so that the list is alive to see the keep and unkeep below.
        KeepActivity keep = (KeepActivity) open(KeepActivity.class);
        Video1Activity.start(from, "stub_json", "202", "山城往事", null);
        ActivityController<Video1Activity> controller = Robolectric.buildActivity(Video1Activity.class, shadowOf(from).getNextStartedActivity()).setup();
        Video1Activity video = controller.get();
        await(() -> video.currentEpisode != null);
        video.binding.keepView.performClick();
        // The first click keeps the video and the open list grows to one; the second click removes
        // it.
        await(() -> keep.adapter.getItemCount() == 1);
        video.binding.keepView.performClick();
        await(() -> keep.adapter.getItemCount() == 0);
        video.finish();
        // Running the rest of the lifecycle lets the screen write its history record.
        controller.pause().stop().destroy();

        HistoryActivity history = (HistoryActivity) from;
        // The history list now has the one row for the video just left.
        await(() -> history.historyAdapter.getItemCount() == 1);
        row((RecyclerView) history.binding.tertiary, 0).itemView.performClick();
        assertEquals(Video1Activity.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anotherFlagPlaysTheSameEpisodeNumberOrItsLastAReopenedVideoResumesTheRecordedOneAndAHandedInUrlWins() throws Exception {
        VideoActivity video = video("201");
        await(() -> video.currentEpisode != null);
        // The third episode (index 2) is chosen before the flag is switched.
        row(video.binding.episodeGrid, 2).itemView.performClick();
        // The backup flag has two episodes: the third becomes its last.
        row(video.binding.flagGrid, 1).itemView.performClick();
        // Episode 3 does not exist under the backup flag, so its last episode plays
        // ("e=2&line=2").
        await(() -> media("v=201&e=2&line=2").equals(video.walker.url));
        assertEquals("backup", video.currentFlag.label);
        assertEquals(2, video.binding.episodeGrid.getAdapter().getItemCount());
        // Leaves the screen so that reopening uses the record.
        video.finish();

        VideoActivity again = video("201");
        await(() -> again.currentEpisode != null);
        // The reopened screen restores the flag and episode from the record.
        assertEquals("backup", again.currentFlag.label);
        assertEquals(media("v=201&e=2&line=2"), again.currentEpisode.url);
        again.finish();

        // A play URL handed in (a pushed episode) picks its flag and episode over the record.
        VideoActivity.openAndPlay(from, "stub_json", "201", media("v=201&e=1"), "第1集");
        VideoActivity pushed = (VideoActivity) HistoryKeepTest.next(from);
        await(() -> media("v=201&e=1").equals(pushed.walker.url));
        // The handed-in URL belongs to the "stub" flag, so that flag wins over the recorded
        // "backup".
        assertEquals("stub", pushed.currentFlag.label);
    }

    @Test
    public void aHistoryRowResumesTheVideoWhereItWasLeft() throws Exception {
        GbData.delete("stub_json@@@101");
        ActivityController<VideoActivity> controller = controller("101");
        VideoActivity video = controller.get();
        await(() -> media("v=101").equals(video.walker.url));
        // Paused at 300 ms of its 500 and left: the record keeps where.
        video.walker.exo.setPlayWhenReady(false);
        // The player is paused first, so the position stays at 300.
        video.walker.exo.seekTo(300);
        // Kept when the screen pauses; a playback error after that, which empties the player, keeps it too.
        controller.pause().resume();
        // An empty message is enough to send the player down its error path.
        video.walker.onError("");
        video.finish();
        controller.pause().stop().destroy();
        // Read after destroy, once every save on the way out has run.
        long left = GbData.find("stub_json@@@101").getPosition();
        assertEquals(300, left);

        HistoryActivity history = (HistoryActivity) from;
        await(() -> history.historyAdapter.getItemCount() == 1);
        row((RecyclerView) history.binding.tertiary, 0).itemView.performClick();
        // Not set up yet, so that a task can be queued on its parser first.
        ActivityController<VideoActivity> reopened = Robolectric.buildActivity(VideoActivity.class, shadowOf(from).getNextStartedActivity());
        VideoActivity again = reopened.get();
        // Its detail waits until the player is watched for the position at which its play starts
        // (prepare's change of state), not where it has got to since.
        CountDownLatch hold = new CountDownLatch(1);
        // This blocking task holds the parser, so the detail cannot finish before the listener
        // below is added.
        again.parser.submit(() -> hold.await(20, TimeUnit.SECONDS));
        reopened.setup();
        List<Long> starts = new ArrayList<>();
        // Records the position at each playback-state change; the first one shows where play
        // starts.
        again.walker.exo.addAnalyticsListener(new AnalyticsListener() {
            @Override
            public void onPlaybackStateChanged(@NonNull EventTime time, int state) {
                starts.add(time.eventPlaybackPositionMs);
            }
        });
        // Releases the parser so that the detail can load and playback begin.
        hold.countDown();
        await(() -> !starts.isEmpty());
        assertEquals(media("v=101"), again.walker.url);
        // Play starts at the 300 ms left earlier.
        assertEquals(300, (long) starts.get(0));
    }

    @Test
    public void anEpisodeStartsAtTheOpeningAndArmsItsEndingAndTheLastOneLeftEndedStartsAgainWithItsDurationKept() throws Exception {
        GbData.delete("stub_json@@@202");
        ActivityController<VideoActivity> controller = controller("202");
        VideoActivity video = controller.get();
        await(() -> media("v=202&e=1").equals(video.walker.url));
        video.walker.exo.setPlayWhenReady(false);
        // An opening of 100 ms and an ending of 200 ms, set before the next episode is chosen.
        video.setOpening(100);
        video.setEnding(200);
        List<Long> starts = new ArrayList<>();
        video.walker.exo.addAnalyticsListener(new AnalyticsListener() {
            @Override
            public void onMediaItemTransition(@NonNull EventTime time, MediaItem item, int reason) {
                starts.add(time.eventPlaybackPositionMs);
            }
        });
        // The second episode, the video's last.
        row(video.binding.episodeGrid, 1).itemView.performClick();
        await(() -> !starts.isEmpty());
        assertEquals(media("v=202&e=2"), video.walker.url);
        // Position at the item transition, which is the opening.
        assertEquals(100, (long) starts.get(0));
        // Once its length is known, the ending (200 ms before its end of 500) waits at 300 to play the next one.
        assertTrue(play(() -> video.walker.ending != null));
        // 500 ms − 200 ms = 300 ms.
        assertEquals(300, video.walker.ending.getPositionMs());
        // The last episode plays to its end; left there, it is kept to start again.
        assertTrue(play(() -> video.walker.exo.getPlaybackState() == Player.STATE_ENDED));
        video.finish();
        controller.pause().stop().destroy();
        // An episode left at its end is kept at position 0, and its 500 ms duration is kept as
        // well.
        assertEquals(0, GbData.find("stub_json@@@202").getPosition());
        assertEquals(500, GbData.find("stub_json@@@202").getDuration());
    }

    @Test
    public void aPlaybackErrorOfVideo1ShowsItsOwnTextUntilAnotherEpisodePlays() throws Exception {
        GbData.delete("stub_json@@@202");
        Video1Activity.start(from, "stub_json", "202", "山城往事", null);
        Video1Activity video = (Video1Activity) HistoryKeepTest.next(from);
        await(() -> video.currentEpisode != null);
        // Paused so that the current episode does not move on by itself.
        video.runner.exo.setPlayWhenReady(false);
        // A file URL to no file, so the player fails with a not-found IO error.
        video.onLinkSelected(LinkItem.fromUrl("other", "file:///missing.wav"));
        assertTrue(play(() -> video.binding.emptyView.getVisibility() == View.VISIBLE));
        // The error code's name is the text shown.
        assertEquals("ERROR_CODE_IO_FILE_NOT_FOUND", video.binding.emptyView.getText().toString());
        video.playNext();
        assertEquals(View.GONE, video.binding.emptyView.getVisibility());
        // After playNext the current episode is the second one.
        assertEquals(media("v=202&e=2"), video.currentEpisode.url);
    }

    @Test
    public void aLinkThatTheParseFindsNothingForShowsTheParseError() throws Exception {
        // Saves a type-1 parse at the server's /parse endpoint as the one in use.
        AppEnv.Updater.SiteRepository.save(SourceItem.ofTypeAndUrl(1, server.base() + "/parse?url="));
        VideoActivity video = video("101");
        await(() -> media("v=101").equals(video.walker.url));
        video.onLinkSelected(LinkItem.fromUrl("other", "video://" + server.base() + "/other"));
        String error = "[" + video.getString(com.fsttaf.viq.R.string.error_play_parse) + "]";
        // Toasts come from the main looper, so the check waits until the latest one shows the
        // parse error.
        await(() -> ShadowToast.getLatestToast() != null && error.equals(Start.texts(ShadowToast.getLatestToast().getView()).toString()));
    }

    @Test
    public void aParsePickedFromTheOverlaysListIsMarkedAndPlaysTheEpisodeThroughIt() throws Exception {
        VideoActivity video = video("102");
        await(() -> video.currentEpisode != null);
        // The web flag needs a parse: the overlay lists the config's two, the first in use.
        row(video.binding.flagGrid, 2).itemView.performClick();
        RecyclerView parses = video.binding.overlayControl.parseGrid;
        await(() -> parses.getVisibility() == View.VISIBLE);
        assertEquals("[直连]", Start.texts(row(parses, 0).itemView).toString());
        // The first parse is the one in use, so it is activated.
        assertTrue(row(parses, 0).itemView.isActivated());
        // The overlay is shown so that the pick happens from the open overlay.
        video.showOverlay();
        row(parses, 1).itemView.performClick();
        // Through the second parse the clip plays with no query.
        await(() -> (server.base() + "/media/sample.wav").equals(video.walker.url));
        // The pick became the repository's current parse.
        assertEquals("JSON 解析", AppEnv.Updater.SiteRepository.parse.getName());
        assertTrue(row(parses, 1).itemView.isActivated());
        assertEquals(View.GONE, video.binding.overlayControl.getRoot().getVisibility());
        video.finish();

        // Video1's parse button opens its list, whose pick hides it and plays through the pick.
        AppEnv.Updater.SiteRepository.save(AppEnv.Updater.SiteRepository.parses.get(0));
        Video1Activity.start(from, "stub_json", "102", null, null);
        Video1Activity video1 = (Video1Activity) HistoryKeepTest.next(from);
        await(() -> video1.currentEpisode != null);
        row(video1.binding.flagGrid, 2).itemView.performClick();
        // The parse button is this bridge view.
        video1.binding.ensure.bridge.performClick();
        row(video1.binding.parseGrid, 1).itemView.performClick();
        await(() -> (server.base() + "/media/sample.wav").equals(video1.runner.url));
        // Picking a parse hides the list again.
        assertEquals(View.GONE, video1.binding.parseGrid.getVisibility());
    }

    @Test
    public void playTextsSplitIntoFlagsByTripleDollarEpisodesByHashAndNameFromUrlByDollar() {
        List<FlagItem> flags = FlagItem.parse("a$$$b$$$c", "第1集$http://x/1#第2集$http://x/2$$$#$$$http://y/1#");
        // Flag b has no episodes and is left out, and c keeps its name; an episode without "$" is its own name.
        assertEquals(2, flags.size());
        assertEquals("c", flags.get(1).label);
        assertEquals("第2集", flags.get(0).episodes.get(1).label);
        assertEquals("http://x/2", flags.get(0).episodes.get(1).url);
        assertEquals("http://y/1", flags.get(1).episodes.get(0).label);
        assertEquals(1, flags.get(1).episodes.size());
        // Without flag names a flag is labelled by nothing and named by its first episode's URL.
        FlagItem unnamed = FlagItem.parse("", "http://z/1").get(0);
        assertEquals("", unnamed.label);
        assertEquals("http://z/1", unnamed.fallbackName());
        // An XML site's empty play entry is a flag without episodes.
        String xml = "<rss><list><video><id>1</id><dl><dd flag=\"a\"></dd><dd flag=\"b\">第1集$http://x/1</dd></dl></video></list></rss>";
        // Mode 0 parses the XML; its videos are turned into a JSON list and firstVod takes the
        // first.
        JSONObject vod = VideoActivity.firstVod("{\"list\":" + App.gsonHolder.gson.toJson(DetailData.parseByMode(0, xml).getVideos()) + "}");
        flags = FlagItem.parse(vod.optString("vod_play_from"), vod.optString("vod_play_url"));
        // Flag a's empty entry is dropped and only b is left.
        assertEquals(1, flags.size());
        assertEquals("b", flags.get(0).label);
    }

    @Test
    public void aVideoTheSiteDoesNotReturnShowsTheErrorStateAndPlaysNothing() throws Exception {
        VideoActivity video = video("999");
        // Waits until the loading state ends, whichever state follows it.
        await(() -> video.binding.progressLayout.state != ProgressLayout.PROGRESS);
        assertEquals(ProgressLayout.EMPTY, video.binding.progressLayout.state);
        assertEquals("[" + video.getString(com.fsttaf.viq.R.string.error_detail) + "]", Start.texts(ShadowToast.getLatestToast().getView()).toString());
        // No episode was set.
        assertNull(video.currentEpisode);
        // The overlay's next and previous have no episode to go to.
        video.binding.overlayControl.nextButton.performClick();
        video.binding.overlayControl.prevButton.performClick();
        // Nothing was ever played, so the url stays empty.
        assertEquals("", video.walker.url);
    }
}
