package unnamed;

import androidx.media3.common.Player;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;

/**
 * The player as Video1Activity's player view shows it: position, duration, whether it plays,
 * speed, scale (an index of select_scale) and keeping the screen on while it is active.
 */
public final class PlayerRender extends RenderData {
    /** select_scale's entries in order: default, 16:9, 4:3, fill, crop. */
    public static final int[] RESIZE_MODES = {AspectRatioFrameLayout.RESIZE_MODE_FIT, AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH, AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT, AspectRatioFrameLayout.RESIZE_MODE_FILL, AspectRatioFrameLayout.RESIZE_MODE_ZOOM};

    public final PlayerView view;

    public PlayerRender(PlayerView view) {
        this.view = view;
    }

    public long getPosition() {
        Player player = view.getPlayer();
        return player == null ? 0L : player.getCurrentPosition();
    }

    public long getDuration() {
        Player player = view.getPlayer();
        return player == null ? 0L : Math.max(0L, player.getDuration());
    }

    /** Whether it plays now. */
    public boolean sealed() {
        Player player = view.getPlayer();
        return player != null && player.isPlaying();
    }

    /** Sets the playback speed. */
    public void adapter(float speed) {
        Player player = view.getPlayer();
        if (player != null) player.setPlaybackSpeed(speed);
    }

    public void setActive(boolean active) {
        view.setKeepScreenOn(active);
    }

    /** Sets the scale, an index of select_scale. */
    public void handler(int scale) {
        view.setResizeMode(RESIZE_MODES[Math.max(0, Math.min(scale, RESIZE_MODES.length - 1))]);
    }
}
