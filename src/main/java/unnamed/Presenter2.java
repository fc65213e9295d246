/*
 * Wraps the handler that posts work messages to the player's playback thread. The handler is fixed
 * at construction.
 */
package unnamed;

import androidx.media3.common.util.HandlerWrapper;

/**
 * The player's playback-thread side (after media3's ExoPlayerImplInternal) as its list of sources
 * reaches it: the handler that carries its work messages, e.g. 22 when the playlist asks for an
 * update.
 */
public final class Presenter2 {
    public final HandlerWrapper view;

    public Presenter2(HandlerWrapper view) {
        this.view = view;
    }
}
