package com.ixtevex.android.tv.ui;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevex.android.tv.Start;
import com.ixtevex.android.tv.ui.activity.HistoryActivity;
import com.ixtevex.android.tv.ui.activity.KeepActivity;
import com.ixtevex.android.tv.ui.activity.Video1Activity;
import com.ixtevex.android.tv.ui.activity.VideoActivity;
import com.ixtevex.android.tv.ui.custom.ProgressLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubs.StubServer;
import unnamed.AppEnv;
import unnamed.FlagItem;
import unnamed.GbData;
import unnamed.LinkItem;
import unnamed.PreferenceUtils;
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
        AppEnv.Updater.SiteRepository.home = null;
        server.stop();
    }

    /** Opens video id of the JSON site from the history screen, as its rows do. */
    public VideoActivity video(String id) {
        VideoActivity.anchor(from, "stub_json", id, null, null, null, false, false, false);
        ActivityController<VideoActivity> controller = Robolectric.buildActivity(VideoActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        return controller.get();
    }

    public String media(String query) {
        return server.base() + "/media/sample.wav?" + query;
    }

    @Test
    public void anOpenedVideoShowsItsTitleAndEpisodesAndAChosenEpisodePlaysItsUrl() throws Exception {
        GbData.delete("stub_json@@@201");
        VideoActivity video = video("201");
        await(() -> video.currentEpisode != null);
        assertEquals("小城故事", video.binding.nameView.getText().toString());
        assertEquals(View.VISIBLE, video.binding.flagGrid.getVisibility());
        RecyclerView episodes = video.binding.episodeGrid;
        assertEquals(3, episodes.getAdapter().getItemCount());
        assertEquals("[第2集]", Start.texts(row(episodes, 1).itemView).toString());

        row(episodes, 1).itemView.performClick();
        await(() -> media("v=201&e=2").equals(video.walker.url));
        assertEquals(media("v=201&e=2"), video.walker.exo.getCurrentMediaItem().localConfiguration.uri.toString());
        assertEquals("小城故事 第2集", video.binding.titleView.getText().toString());
    }

    @Test
    public void video1KeepsAndUnkeepsInAnOpenFavouritesListAndLeftReloadsTheHistoryWhoseRowOpensVideo1() throws Exception {
        PreferenceUtils.putValue("player_ui", 1);
        KeepActivity keep = (KeepActivity) open(KeepActivity.class);
        Video1Activity.start(from, "stub_json", "202", "山城往事", null);
        ActivityController<Video1Activity> controller = Robolectric.buildActivity(Video1Activity.class, shadowOf(from).getNextStartedActivity()).setup();
        Video1Activity video = controller.get();
        await(() -> video.currentEpisode != null);
        video.binding.keepView.performClick();
        await(() -> keep.adapter.getItemCount() == 1);
        video.binding.keepView.performClick();
        await(() -> keep.adapter.getItemCount() == 0);
        video.finish();
        controller.pause().stop().destroy();

        HistoryActivity history = (HistoryActivity) from;
        await(() -> history.historyAdapter.getItemCount() == 1);
        row((RecyclerView) history.binding.tertiary, 0).itemView.performClick();
        assertEquals(Video1Activity.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anotherFlagPlaysTheSameEpisodeNumberOrItsLastAReopenedVideoResumesTheRecordedOneAndAHandedInUrlWins() throws Exception {
        VideoActivity video = video("201");
        await(() -> video.currentEpisode != null);
        row(video.binding.episodeGrid, 2).itemView.performClick();
        // The backup flag has two episodes: the third becomes its last.
        row(video.binding.flagGrid, 1).itemView.performClick();
        await(() -> media("v=201&e=2&line=2").equals(video.walker.url));
        assertEquals("backup", video.currentFlag.label);
        assertEquals(2, video.binding.episodeGrid.getAdapter().getItemCount());
        video.finish();

        VideoActivity again = video("201");
        await(() -> again.currentEpisode != null);
        assertEquals("backup", again.currentFlag.label);
        assertEquals(media("v=201&e=2&line=2"), again.currentEpisode.url);
        again.finish();

        // A play URL handed in (a pushed episode) picks its flag and episode over the record.
        VideoActivity.window(from, "stub_json", "201", media("v=201&e=1"), "第1集");
        VideoActivity pushed = (VideoActivity) HistoryKeepTest.next(from);
        await(() -> media("v=201&e=1").equals(pushed.walker.url));
        assertEquals("stub", pushed.currentFlag.label);
    }

    @Test
    public void aHistoryRowResumesTheVideoWhereItWasLeft() throws Exception {
        GbData.delete("stub_json@@@101");
        VideoActivity.anchor(from, "stub_json", "101", null, null, null, false, false, false);
        ActivityController<VideoActivity> controller = Robolectric.buildActivity(VideoActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        VideoActivity video = controller.get();
        await(() -> media("v=101").equals(video.walker.url));
        // Paused at 300 ms of its 500 and left: the record keeps where.
        video.walker.exo.setPlayWhenReady(false);
        video.walker.exo.seekTo(300);
        video.finish();
        controller.pause().stop().destroy();
        long left = GbData.find("stub_json@@@101").getPosition();
        assertEquals(300, left);

        HistoryActivity history = (HistoryActivity) from;
        await(() -> history.historyAdapter.getItemCount() == 1);
        row((RecyclerView) history.binding.tertiary, 0).itemView.performClick();
        ActivityController<VideoActivity> reopened = Robolectric.buildActivity(VideoActivity.class, shadowOf(from).getNextStartedActivity());
        VideoActivity again = reopened.get();
        // Its detail waits until the player is watched for the position at which its play starts
        // (prepare's change of state), not where it has got to since.
        CountDownLatch hold = new CountDownLatch(1);
        again.parser.submit(() -> hold.await(20, TimeUnit.SECONDS));
        reopened.setup();
        List<Long> starts = new ArrayList<>();
        again.walker.exo.addAnalyticsListener(new AnalyticsListener() {
            @Override
            public void onPlaybackStateChanged(@NonNull EventTime time, int state) {
                starts.add(time.eventPlaybackPositionMs);
            }
        });
        hold.countDown();
        await(() -> !starts.isEmpty());
        assertEquals(media("v=101"), again.walker.url);
        assertEquals(300, (long) starts.get(0));
    }

    @Test
    public void aLinkThatTheParseFindsNothingForShowsTheParseError() throws Exception {
        AppEnv.Updater.SiteRepository.save(SourceItem.ofTypeAndUrl(1, server.base() + "/parse?url="));
        VideoActivity video = video("101");
        await(() -> media("v=101").equals(video.walker.url));
        video.onLinkSelected(LinkItem.fromUrl("other", "video://" + server.base() + "/other"));
        String error = "[" + video.getString(com.fsttaf.viq.R.string.error_play_parse) + "]";
        await(() -> ShadowToast.getLatestToast() != null && error.equals(Start.texts(ShadowToast.getLatestToast().getView()).toString()));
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
    }

    @Test
    public void aVideoTheSiteDoesNotReturnShowsTheErrorStateAndPlaysNothing() throws Exception {
        VideoActivity video = video("999");
        await(() -> video.binding.progressLayout.state != ProgressLayout.PROGRESS);
        assertEquals(ProgressLayout.EMPTY, video.binding.progressLayout.state);
        assertEquals("[" + video.getString(com.fsttaf.viq.R.string.error_detail) + "]", Start.texts(ShadowToast.getLatestToast().getView()).toString());
        assertNull(video.currentEpisode);
        assertEquals("", video.walker.url);
    }
}
