/*
 * Pairs a renderer's event listener with the Handler whose thread must call it; both fields are
 * set once in the constructor and read directly by whoever posts the events.
 */
package unnamed;

import android.os.Handler;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;

/**
 * Hands an audio renderer's events to its listener on the handler's thread (media3's
 * AudioRendererEventListener.EventDispatcher, whose listener is private there); RegionTask kinds 4
 * and 5 are the posted events.
 */
public final class AudioEventDispatcher {
    public final Handler handler;
    public final AudioRendererEventListener listener;

    public AudioEventDispatcher(Handler handler, AudioRendererEventListener listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
