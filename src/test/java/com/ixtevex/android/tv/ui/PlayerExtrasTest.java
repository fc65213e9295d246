/*
 * Robolectric tests for playback features around the player: a long click that hands the playing
 * address to an outside player, a picked subtitle file added to the current media item, track
 * overrides, display option toggles, the web parse, and a splash video. Each test borrows the stub
 * server and the starting activity from a VideoDetailTest fixture, which setUp prepares first and
 * tearDown disposes of last. Tests that need a prepared ExoPlayer call playing(), which uses
 * ready() to wait for STATE_READY and stores the holder in a field so tearDown can release it.
 */
package com.ixtevex.android.tv.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.media.MediaPlayer;
import android.webkit.WebView;
import android.widget.CheckBox;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.Start;
import com.ixtevex.android.tv.ui.activity.HomeActivity;
import com.ixtevex.android.tv.ui.activity.Video1Activity;
import com.ixtevex.android.tv.ui.activity.VideoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import stubs.StubServer;
import unnamed.AppEnv;
import unnamed.ChunkListener;
import unnamed.DetailController;
import unnamed.DetailData;
import unnamed.FileChooserDialog;
import unnamed.FilePickerLauncher;
import unnamed.MediaSourceHelper;
import unnamed.NullChecks;
import unnamed.PlaybackOptionAdapter;
import unnamed.PreferenceUtils;
import unnamed.RunnerHolder;
import unnamed.SettingsManager;
import unnamed.SiteConfig;
import unnamed.SourceItem;
import unnamed.TrackItem;

import static com.ixtevex.android.tv.ui.HistoryKeepTest.await;
import static com.ixtevex.android.tv.ui.HistoryKeepTest.row;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Playback around the player: external player, subtitle file, tracks, display toggles, web sniffer. */
@RunWith(RobolectricTestRunner.class)
public class PlayerExtrasTest {
    /**
     * A second test class used only as a fixture; its setUp supplies server and from, and its
     * tearDown runs at the end of this class's tearDown.
     */
    public VideoDetailTest detail = new VideoDetailTest();
    public StubServer server;
    public Activity from;
    /**
     * Set by playing() or directly by a test; tearDown releases it only when it is non-null, so
     * tests that never create one skip that step.
     */
    public RunnerHolder holder;

    @Before
    public void setUp() throws Exception {
        // Must run before the copies below, because server and from are read from the fixture
        // after its setUp.
        detail.setUp();
        server = detail.server;
        from = detail.from;
    }

    @After
    public void tearDown() {
        // The holder and the media helper are released before the shared fixture is torn down.
        if (holder != null) holder.release();
        MediaSourceHelper.release();
        detail.tearDown();
    }

    /** Waits for condition with the main looper's clock running on, as the player needs. */
    private static void ready(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // The limit is 20 s of wall-clock time. Each pass moves the main looper's clock on by 50
        // ms and sleeps 50 ms of real time, so about 400 false checks end in the "timed out"
        // failure.
        long deadline = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    private RunnerHolder playing() throws Exception {
        // A bare Activity taken through its full lifecycle hosts the holder.
        holder = new RunnerHolder(Robolectric.buildActivity(Activity.class).setup().get());
        holder.play(SiteConfig.withKey("stub"), server.base() + "/media/sample.wav", false);
        // The short stub file must be prepared before any test uses the player.
        ready(() -> holder.exo.getPlaybackState() == Player.STATE_READY);
        return holder;
    }

    @Test
    public void aLongClickOpensThePlayingAddressInAnExternalPlayerWithTitleAndHeaders() throws Exception {
        // The cast to Video1Activity below depends on this setting being 1.
        PreferenceUtils.putValue("player_ui", 1);
        AppEnv.Updater.SiteRepository.home = AppEnv.Updater.SiteRepository.getSite("stub_json");
        VideoActivity.start(from, "202", "山城往事", null);
        Video1Activity video = (Video1Activity) HistoryKeepTest.next(from);
        // The episode list must be loaded before a row can be clicked.
        await(() -> video.currentEpisode != null);

        // Row index 1 is the second episode, which the expected address marks as e=2.
        row(video.binding.episodeGrid, 1).itemView.performClick();
        String media = server.base() + "/media/sample.wav?v=202&e=2";
        await(() -> media.equals(video.runner.url));
        // The long click has to be consumed, so performLongClick returns true.
        assertTrue(video.binding.playerView.performLongClick());
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(video).getNextStartedActivityForResult();
        // The started intent carries request code 1001, and the real VIEW intent travels inside it
        // under EXTRA_INTENT.
        assertEquals(1001, started.requestCode);
        Intent view = started.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(media), view.getData());
        assertEquals("video/*", view.getType());
        // The title extra matches the text shown in the player's permit view.
        assertEquals(video.playerHolder.helper.permit.getText().toString(), view.getStringExtra("title"));
        // The site's header goes with the address: name, value.
        assertArrayEquals(new String[]{"Referer", server.base() + "/"}, view.getStringArrayExtra("headers"));
    }

    @Test
    public void aChosenSubtitleFilePlaysWithTheAddressFromWhereItWas() throws Exception {
        // playing() also stores the holder in the field, so tearDown releases this local one.
        RunnerHolder holder = playing();
        // Held where it is, so that the short file can't end before the subtitle is chosen.
        holder.exo.pause();
        File file = new File(App.instance.getCacheDir(), "film.srt");
        Files.write(file.toPath(), "1\n00:00:00,000 --> 00:00:01,000\nhello\n".getBytes());
        FilePickerLauncher picker = new FilePickerLauncher();
        // The holder is the callback, so the chosen file goes to the player.
        picker.callback = holder;
        new ChunkListener(picker, 12).onFileSelected(file);
        // The wait ends only when the current item has been rebuilt with a subtitle configuration.
        ready(() -> holder.exo.getCurrentMediaItem() != null && !holder.exo.getCurrentMediaItem().localConfiguration.subtitleConfigurations.isEmpty());
        MediaItem.LocalConfiguration item = holder.exo.getCurrentMediaItem().localConfiguration;
        // The media URI stays the address that was playing before the subtitle was added.
        assertEquals(server.base() + "/media/sample.wav", item.uri.toString());
        assertEquals(1, item.subtitleConfigurations.size());
        assertEquals(file.getAbsolutePath(), item.subtitleConfigurations.get(0).uri.getPath());
        // An .srt file is given the SubRip MIME type.
        assertEquals("application/x-subrip", item.subtitleConfigurations.get(0).mimeType);
    }

    @Test
    public void backInTheSubtitleChooserGoesUpAFolder() {
        File top = new File(App.instance.getCacheDir(), "subs");
        File inner = new File(top, "inner");
        // mkdirs creates both folders and returns false if they already exist, so the test needs a
        // fresh cache directory.
        assertTrue(inner.mkdirs());
        FileChooserDialog chooser = new FileChooserDialog(from);
        chooser.currentDirectory = inner;
        chooser.build();
        chooser.showDialog();
        // Only the key-down event is sent, and that alone moves the chooser up one folder.
        chooser.dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back moves up a level without dismissing the dialog.
        assertTrue(chooser.dialog.isShowing());
        assertEquals(top.getAbsolutePath(), chooser.currentDirectory.getAbsolutePath());
        // After going up from inner to subs, index 1 of the history holds inner.
        assertEquals("inner", chooser.history.get(1).getName());
    }

    @Test
    public void aSelectedTrackOverridesItsTypeAndAnUnselectedOneDropsTheOverride() throws Exception {
        RunnerHolder holder = playing();
        holder.effect(Collections.singletonList(new TrackItem(C.TRACK_TYPE_AUDIO, 0, 0, "1", true)));
        // The single override key is the media track group of the first group in the current
        // tracks.
        assertEquals(holder.exo.getCurrentTracks().getGroups().get(0).getMediaTrackGroup(), holder.exo.getTrackSelectionParameters().overrides.keySet().iterator().next());
        holder.effect(Arrays.asList(new TrackItem(C.TRACK_TYPE_AUDIO, 0, 0, "1", false), new TrackItem(C.TRACK_TYPE_AUDIO, 5, 0, "none", true)));
        // The override is dropped even though the second item in the list is marked selected.
        assertTrue(holder.exo.getTrackSelectionParameters().overrides.isEmpty());
    }

    @Test
    public void aClickTogglesItsDisplayAndALongPressSetsAllFourToTheOpposite() {
        // Set as the activity's content so the list lays out and its rows are bound before row()
        // reads them.
        RecyclerView list = new RecyclerView(from);
        list.setLayoutManager(new LinearLayoutManager(from));
        list.setAdapter(new PlaybackOptionAdapter());
        from.setContentView(list);
        // A click on row 0 turns on only its own option (master) and leaves the other three off.
        row(list, 0).itemView.findViewById(com.fsttaf.viq.R.id.select).performClick();
        assertTrue(NullChecks.master());
        assertFalse(NullChecks.marker() || NullChecks.linker() || NullChecks.logger());
        // The pressed row (speed) is off: all four go on, and the rows show it.
        row(list, 1).itemView.findViewById(com.fsttaf.viq.R.id.select).performLongClick();
        assertTrue(NullChecks.master() && NullChecks.marker() && NullChecks.linker() && NullChecks.logger());
        // Row 3's checkbox is redrawn to match the changed values.
        assertTrue(((CheckBox) row(list, 3).itemView.findViewById(com.fsttaf.viq.R.id.check)).isChecked());
        // Row 0 is now on, so a long press on it turns all four off.
        row(list, 0).itemView.findViewById(com.fsttaf.viq.R.id.select).performLongClick();
        assertFalse(NullChecks.master() || NullChecks.marker() || NullChecks.linker() || NullChecks.logger());
    }

    @Test
    public void theWebParseTakesAMediaPageAsItIsAndLoadsAPlayerPageInTheSystemWebView() throws Exception {
        holder = new RunnerHolder(Robolectric.buildActivity(Activity.class).setup().get());
        DetailData result = new DetailData();
        result.setSourceUrl("sample.wav?f=.mp4");
        result.setParse(1);
        AppEnv.Updater.SiteRepository.parse = SourceItem.ofTypeAndUrl(0, server.base() + "/media/");
        holder.playResult(result, false, -1);
        ready(() -> holder.exo.getPlaybackState() == Player.STATE_READY);
        // The parse address and the relative source are joined as plain text: base + "/media/" +
        // "sample.wav?f=.mp4" gives the address the player opens.
        assertEquals(server.base() + "/media/sample.wav?f=.mp4", holder.url);

        // A "player/?url=" page is never the media: the web view opens it and watches its requests.
        AppEnv.Updater.SiteRepository.parse = SourceItem.ofTypeAndUrl(0, server.base() + "/player/?url=");
        // The same result is sent again, now with a player-page parse address.
        holder.playResult(result, false, -1);
        DetailController parser = holder.parser;
        // The parse runs asynchronously, so the test waits until a player view has been added.
        await(() -> !parser.players.isEmpty());
        WebView web = (WebView) parser.players.get(0).getView();
        // The source is added after "url=" without encoding, so its own "?f=.mp4" stays in the
        // loaded address.
        assertEquals(server.base() + "/player/?url=sample.wav?f=.mp4", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aSplashVideoPlaysLoopingAndMutedOnTheSystemPlayer() throws Exception {
        File file = new File(App.instance.getFilesDir(), "splash");
        // The content is a single byte; only the file's location is checked.
        Files.write(file.toPath(), new byte[]{0});
        SettingsManager.put("splash_is_video", true);
        // The stub server is passed to Start before the launcher intent starts HomeActivity.
        Start.serve(server);
        HomeActivity home = (HomeActivity) Start.start(Start.launcherIntent());
        ShadowVideoView splash = shadowOf(home.binding.splashVideo);
        assertEquals(Uri.fromFile(file).toString(), splash.getVideoURIString());
        // The shadow MediaPlayer needs media info for the data source before prepare(); here the
        // duration is 1000 ms with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(file.getAbsolutePath());
        player.prepare();
        // The video view's own prepared listener is called with this player so the test can read
        // the settings it applies.
        splash.getOnPreparedListener().onPrepared(player);
        assertTrue(player.isLooping() && player.isPlaying());
        // A left volume of 0 shows that the splash is muted.
        assertEquals(0f, shadowOf(player).getLeftVolume(), 0f);
    }
}
