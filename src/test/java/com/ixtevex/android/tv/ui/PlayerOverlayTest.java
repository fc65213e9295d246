/*
 * Robolectric tests that drive the video screen's overlay with key events and clicks, and check
 * both its views and the media3 player those controls act on. Each test borrows VideoDetailTest's
 * fixture through the detail field: its setUp starts the local server and opens the screen that
 * videos are launched from, and its tearDown stops it all again. A test first waits until the
 * player's url equals the expected media URL, because the detail loads and starts playing
 * asynchronously. The history record "stub_json@@@<id>" is deleted beforehand so that playback
 * does not start from a kept position, opening or ending. pausedWhenReady and playPauseTwice are
 * the shared steps for a paused player and for the play/pause key.
 */
package com.ixtevex.android.tv.ui;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import androidx.media3.common.Player;

import com.ixtevex.android.tv.Start;
import com.ixtevex.android.tv.ui.activity.Video1Activity;
import com.ixtevex.android.tv.ui.activity.VideoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import unnamed.GbData;
import unnamed.NullChecks;
import unnamed.OverlayController;
import unnamed.PreferenceUtils;

import static com.ixtevex.android.tv.ui.HistoryKeepTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The player overlay of the video screen: a key opens it, its controls act on the playing video, and it hides again. */
@RunWith(RobolectricTestRunner.class)
public class PlayerOverlayTest {
    /**
     * Composed rather than inherited, so its setUp and tearDown run only through the two methods
     * below; its video, media and from members are used directly.
     */
    public VideoDetailTest detail = new VideoDetailTest();

    @Before
    public void setUp() throws Exception {
        // Must run before any test opens a video, because the site config points at the server
        // started here.
        detail.setUp();
    }

    @After
    public void tearDown() {
        detail.tearDown();
    }

    @Test
    public void menuOpensTheOverlayWhoseNextAndSpeedControlsChangeTheEpisodeAndSpeedThenItHides() throws Exception {
        GbData.delete("stub_json@@@201");
        VideoActivity video = detail.video("201");
        // The half-second episodes loop, so that none ends and goes on by itself before it is checked.
        video.walker.exo.setRepeatMode(Player.REPEAT_MODE_ONE);
        // The first episode's URL ("e=1") proves the detail has loaded and playback began;
        // checking the overlay earlier would race the load.
        await(() -> detail.media("v=201&e=1").equals(video.walker.url));
        View overlay = video.binding.overlayControl.getRoot();
        // The overlay starts hidden, so the VISIBLE below can only come from the key.
        assertEquals(View.GONE, overlay.getVisibility());

        // The key goes to the activity itself, not to a focused view, so the screen's own key
        // handling opens the overlay.
        video.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertEquals(View.VISIBLE, overlay.getVisibility());

        // From episode 1, next gives the URL with "e=2", whose label "第2集" the current episode
        // must then carry.
        video.binding.overlayControl.nextButton.performClick();
        await(() -> detail.media("v=201&e=2").equals(video.walker.url));
        assertEquals("第2集", video.currentEpisode.label);

        // One click steps the speed from 1.00 to 1.25, and the control shows it with two decimals.
        video.binding.overlayControl.speedControl.performClick();
        assertEquals(1.25f, video.walker.exo.getPlaybackParameters().speed, 0f);
        assertEquals("1.25", video.binding.overlayControl.speedControl.getText().toString());

        // Five seconds without a key, and HideViewTask hides it.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        // Idling the main looper moves Robolectric's clock on as well, so the delayed hide runs;
        // the extra second is a margin past its delay.
        assertEquals(View.GONE, overlay.getVisibility());
    }

    @Test
    public void okOnThePausedPlayerOpensTheOverlayWhoseControlsShowTheirValuesAndWhoseSeekBarSeeksThePlayer() throws Exception {
        // Video 101 with no record, ready and paused at position 0.
        VideoActivity video = pausedWhenReady();
        // The player itself takes the focus (media3's controller, which a pause shows, is not in use).
        assertTrue(video.binding.playerView.requestFocus());
        assertTrue(video.binding.playerView.isFocused());
        // DPAD_CENTER is the remote's OK key, sent while the player view holds the focus.
        video.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        OverlayController control = video.binding.overlayControl;
        assertEquals(View.VISIBLE, control.getRoot().getVisibility());
        // In order: speed, text size, opening and ending. With no record both times are zero, and
        // the text size is whatever NullChecks.daemon() holds.
        assertEquals("[1.00, " + NullChecks.daemon() + ", 00:00, 00:00]", Arrays.asList(control.speedControl.getText().toString(), control.textControl.getText().toString(), control.openingControl.getText().toString(), control.endingControl.getText().toString()).toString());

        // The sample clip lasts 500 ms, so after refresh the bar's max is the duration and its
        // progress the position, both in ms.
        video.walker.exo.seekTo(300);
        control.seekView.refresh();
        assertEquals(500, control.seekView.seekBar.getMax());
        assertEquals(300, control.seekView.seekBar.getProgress());
        // Left on the bar goes back ten seconds: to the start.
        control.seekView.seekBar.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        // 300 ms minus ten seconds would be negative, so the seek is clamped to 0.
        assertEquals(0, video.walker.exo.getCurrentPosition());
    }

    @Test
    public void theOverlaysUpAndDownKeysLowerTheTextSizeAndMoveTheOpeningAndTheEnding() throws Exception {
        GbData.delete("stub_json@@@201");
        // Set before the video opens, so that the overlay and the subtitle view start at size 20.
        PreferenceUtils.putValue("danmu_line_size", 20);
        VideoActivity video = detail.video("201");
        await(() -> detail.media("v=201&e=1").equals(video.walker.url));
        // The ending control's step depends on the duration, which is 0 until the player knows it.
        await(() -> video.walker.duration() > 0);
        OverlayController control = video.binding.overlayControl;
        video.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));

        // Down lowers the size by one, from 20 to 19, and the next three checks show the control,
        // the stored value and the subtitle view all follow.
        control.textControl.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        assertEquals("19", control.textControl.getText().toString());
        assertEquals(19, NullChecks.daemon());
        assertEquals(19f, video.binding.subtitleView.getTextSize(), 0f);

        // With 5000 ms kept as the position, Down on the opening stores 4000, 1000 below it.
        video.savePosition(5000);
        control.openingControl.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        assertEquals(4000, GbData.find("stub_json@@@201").getOpening());

        control.endingControl.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        // Up on the ending stores 1000 ms, capped at half the duration; for the 500 ms clip that
        // is min(250, 1000) = 250.
        assertEquals(Math.min(video.walker.duration() / 2, 1000), GbData.find("stub_json@@@201").getEnding());
    }

    @Test
    public void theEndingControlMarksWhatIsLeftOfAVideoPastItsHalfAsItsEnding() throws Exception {
        VideoActivity video = pausedWhenReady();
        // The length that the half-way rule below is measured against.
        assertEquals(500, video.walker.duration());
        View ending = video.binding.overlayControl.endingControl;

        // Before the half of its 500 ms nothing is marked; at 300 ms the last 200 are the ending.
        video.walker.exo.seekTo(100);
        // The click reads the player's current position, so each seekTo has to come before it.
        ending.performClick();
        // Read straight from the record that the click saved.
        assertEquals(0, GbData.find("stub_json@@@101").ending);
        video.walker.exo.seekTo(300);
        ending.performClick();
        assertEquals(200, GbData.find("stub_json@@@101").ending);
    }

    @Test
    public void theRemotesPlayPauseKeyPausesThePlayingVideoAndPlaysItAgain() throws Exception {
        GbData.delete("stub_json@@@101");
        VideoActivity video = detail.video("101");
        // VideoActivity's player lives in walker.exo.
        playPauseTwice(video, video.walker.exo);
    }

    @Test
    public void video1sOverlayShowsItsValuesAndItsPlayPauseKeyPausesThePlayingVideoAndPlaysItAgain() throws Exception {
        GbData.delete("stub_json@@@101");
        // Video1Activity is started from the same screen; next() picks up the activity that start
        // launched.
        Video1Activity.start(detail.from, "stub_json", "101", null, null);
        Video1Activity video = (Video1Activity) HistoryKeepTest.next(detail.from);
        // Video1Activity's player lives in runner.exo.
        playPauseTwice(video, video.runner.exo);
        video.showOverlay();
        // The first five texts of the overlay: the id, the Danmaku label, the text size 16, the
        // speed 1.00 and the parse in use.
        assertEquals("[ID:101, Danmaku, 16, 1.00, 直连]", Start.texts(video.binding.overlayView).subList(0, 5).toString());
    }

    @Test
    public void theEpisodeRowSelectsThePlayingEpisodeWhichDownOnTheEpisodesButtonFocuses() throws Exception {
        GbData.delete("stub_json@@@201");
        VideoActivity video = detail.video("201");
        // The episode row is filled only once the detail has set a current episode.
        await(() -> video.currentEpisode != null);
        video.next();
        // next() moved to the second episode, so the row must now select position 1 and not the
        // first.
        assertEquals(1, video.binding.episodeGrid.getSelectedPosition());
        video.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        video.binding.overlayControl.episodesButton.requestFocus();
        // Lets the focus change settle on the main looper before the key is sent.
        ShadowLooper.idleMainLooper();
        video.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        // Down from the episodes button lands on the selected episode (position 1), not on the
        // row's first item.
        assertTrue(video.binding.episodeGrid.getLayoutManager().findViewByPosition(1).isFocused());
    }

    /** MEDIA_PLAY_PAUSE on the screen pauses its player once it plays, and plays it again. */
    private static void playPauseTwice(Activity screen, Player player) throws Exception {
        // A toggle sent before playback starts would be checked against a player that was never
        // playing.
        await(player::getPlayWhenReady);
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
        // The first press pauses; the second below resumes.
        assertFalse(player.getPlayWhenReady());
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
        assertTrue(player.getPlayWhenReady());
        // Let go as onDestroy would, so that it plays on into no later test.
        player.release();
    }

    /** Video 101 from a clean history, paused once its player is ready. */
    private VideoActivity pausedWhenReady() throws Exception {
        GbData.delete("stub_json@@@101");
        VideoActivity video = detail.video("101");
        // Video 101 has a single item whose URL carries no episode number.
        await(() -> detail.media("v=101").equals(video.walker.url));
        // Paused before it is ready, so the position stays where it is instead of moving on.
        video.walker.exo.setPlayWhenReady(false);
        // Moves the looper clock and wall time on together, 50 ms at a time, for at most 400 steps
        // (20 s); if the player never gets ready the method still returns, and the caller's checks
        // then fail.
        for (int i = 0; i < 400 && video.walker.exo.getPlaybackState() != Player.STATE_READY; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        return video;
    }
}
