/*
 * Answers playback and display requests through whatever player the PlayerView holds at the moment
 * of each call. Nothing about the player is cached. Every method does nothing, or returns a
 * default, when the view has no player.
 */
package unnamed;

import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;

import com.ixtevex.android.tv.ui.custom.CustomSeekView;

/**
 * The player as Video1Activity's player view shows it: position, duration, whether it plays,
 * speed, scale (an index of select_scale) and keeping the screen on while it is active; it is
 * also the player of VideoActivity's seek bar (position, duration, seek).
 */
public final class PlayerRender extends RenderData implements CustomSeekView.Player {
    /** select_scale's entries in order: default, 16:9, 4:3, fill, crop. */
    public static final int[] RESIZE_MODES = {AspectRatioFrameLayout.RESIZE_MODE_FIT, AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH, AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT, AspectRatioFrameLayout.RESIZE_MODE_FILL, AspectRatioFrameLayout.RESIZE_MODE_ZOOM};

    public final PlayerView view;

    public PlayerRender(PlayerView view) {
        this.view = view;
    }

    public long getPosition() {
        var player = view.getPlayer();
        return player == null ? 0L : player.getCurrentPosition();
    }

    public long getDuration() {
        var player = view.getPlayer();
        // A duration that is not yet known comes back from the player as C.TIME_UNSET, a negative
        // value, and is reported as 0.
        return player == null ? 0L : Math.max(0L, player.getDuration());
    }

    public void seekTo(long position) {
        var player = view.getPlayer();
        if (player != null) player.seekTo(position);
    }

    /** Whether it plays now. */
    public boolean sealed() {
        var player = view.getPlayer();
        return player != null && player.isPlaying();
    }

    /** Sets the playback speed. */
    public void adapter(float speed) {
        var player = view.getPlayer();
        if (player != null) player.setPlaybackSpeed(speed);
    }

    public void setActive(boolean active) {
        // Only the keep-screen-on flag changes; playback is neither started nor paused.
        view.setKeepScreenOn(active);
    }

    /** Sets the scale, an index of select_scale. */
    public void handler(int scale) {
        // Clamps scales that are out of range: -1 gives the fit mode and 7 gives zoom.
        view.setResizeMode(RESIZE_MODES[Math.max(0, Math.min(scale, RESIZE_MODES.length - 1))]);
    }
}
