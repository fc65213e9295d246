/*
 * Keeps the focus state and player command for the player; focus changes are posted to handler, so
 * both fields change on that handler's thread in arrival order.
 */
package unnamed;

import android.media.AudioManager;
import android.os.Handler;

/**
 * Tracks audio focus for the player. The platform's focus changes arrive on FocusChangeListener and
 * are handled on the handler's thread (TaskRunnable3 kind 0), which sets the focus state and the
 * player command: 1 play, 0 wait (duck or pause), -1 stop.
 */
public final class AudioFocusHandler {
    public final AudioManager audioManager;
    public final Handler handler;
    /**
     * abandonAudioFocus finds the request by its listener, so this single instance must be the one
     * used when focus is requested.
     */
    public final FocusChangeListener listener = new FocusChangeListener();
    public AudioSettings pending;
    public int focusState;
    public int command;

    public AudioFocusHandler(AudioManager audioManager, Handler handler) {
        this.audioManager = audioManager;
        this.handler = handler;
    }

    public final class FocusChangeListener implements AudioManager.OnAudioFocusChangeListener {
        public final AudioFocusHandler this$0 = AudioFocusHandler.this;

        @Override
        public void onAudioFocusChange(int focusChange) {
            handler.post(new TaskRunnable3(this, focusChange, 0));
        }
    }

    public final void setFocusState(int state) {
        focusState = state;
    }

    public final void setDucking(int command) {
        this.command = command;
    }

    /** Gives focus back to the platform if it is held. */
    public final void abandonFocus() {
        // State 0 means focus is not held, so nothing is abandoned and the platform is not called.
        if (focusState == 0) return;
        audioManager.abandonAudioFocus(listener);
        setFocusState(0);
    }
}
