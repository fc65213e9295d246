/*
 * Delivers one player message to its target.
 */
package unnamed;

import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.PlayerMessage;

/**
 * Delivers player messages to their targets (the part of media3's ExoPlayerImplInternal,
 * package-private there, that RegionTask kind 2 runs on a message's own thread).
 */
public final class PlayerInternal {

    /** Hands the message to its target unless it was canceled, then marks it processed. */
    public void deliverMessage(PlayerMessage message) throws ExoPlaybackException {
        // A canceled message returns at once and is not marked as processed here.
        if (message.isCanceled()) {
            return;
        }
        try {
            message.getTarget().handleMessage(message.getType(), message.getPayload());
        } finally {
            // The message is marked even when the target throws, so anything waiting on it is
            // released; the exception still propagates.
            message.markAsProcessed(true);
        }
    }
}
