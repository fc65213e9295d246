/*
 * A shared, stateless prepare callback that starts playback once media is ready, looping with no
 * sound.
 */
package unnamed;

import android.media.MediaPlayer;

import com.ixtevex.android.tv.ui.activity.HomeActivity;

public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    public static final PlayerPreparedListener INSTANCE = new PlayerPreparedListener();

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        int helper = HomeActivity.helper;
        mediaPlayer.setLooping(true);
        // Both left and right volumes are zero, so playback is silent.
        mediaPlayer.setVolume(0.0f, 0.0f);
        mediaPlayer.start();
    }
}
