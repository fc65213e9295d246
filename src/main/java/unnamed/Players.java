/*
 * Records which kind of player an instance uses and the last position read. type copies the static
 * mode when the instance is made, so changing mode later leaves existing instances as they are.
 */
package unnamed;

import androidx.media3.exoplayer.ExoPlayer;

import tv.danmaku.ijk.media.player.ui.IjkVideoView;

/**
 * The two players that a screen can play with, exo or ijk, chosen by type. SwitchRunnable kind 20
 * stores the position of the one in use.
 */
public final class Players {
    public static final int EXO = 0;
    public static final int IJK = 1;
    /** The player type that new players start with. */
    public static int mode = EXO;
    public int type = mode;
    public ExoPlayer exo;
    public IjkVideoView ijk;
    /** The last position read, in ms. */
    public long position;

    public boolean isExo() {
        return type == EXO;
    }

    public boolean isIjk() {
        return type == IJK;
    }
}
