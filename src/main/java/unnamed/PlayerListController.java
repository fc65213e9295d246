/*
 * Holds three collaborators that are fixed at construction. PlayerListTask is an inner class, so
 * every task is made through a controller and keeps that controller reachable.
 */
package unnamed;

import androidx.media3.exoplayer.analytics.AnalyticsCollector;

/**
 * The player's list of media sources (after media3's MediaSourceList): an event of one of its
 * sources (a window index and a media period) reaches the player's listener (callbackHost) through
 * a PlayerListTask, on the thread it is posted to (DispatchRunnable kind 1). A refreshed source
 * asks the player (presenter) for a playlist update (PlaybackEventListener).
 */
public final class PlayerListController {
    public final Listener callbackHost;
    /** Receives the load events of the sources (media3's MediaSourceEventListener calls). */
    public final AnalyticsCollector eventProcessor;
    /**
     * The player that a refreshed source asks for a playlist update.
     */
    public final Presenter2 presenter;

    public PlayerListController(Listener callbackHost, AnalyticsCollector eventProcessor, Presenter2 presenter) {
        this.callbackHost = callbackHost;
        this.eventProcessor = eventProcessor;
        this.presenter = presenter;
    }

    /** Receives the events of the sources, each with its window index and media period. */
    public interface Listener {
        void dispatch(int windowIndex, CallbackHost.PlayerListener mediaPeriod);
    }

    /** Forwards the events of one source of this list. */
    public final class PlayerListTask {
        /**
         * Exposes the enclosing controller as a field, so code that holds only the task can still
         * reach the controller's listener, processor and presenter.
         */
        public final PlayerListController controller = PlayerListController.this;
    }
}
