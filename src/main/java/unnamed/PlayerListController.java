package unnamed;

/**
 * The player's list of media sources (after media3's MediaSourceList): an event of one of its
 * sources (a window index and a media period) reaches the player's listener (callbackHost) through
 * a PlayerListTask, on the thread it is posted to (DispatchRunnable kind 1).
 */
public final class PlayerListController {
    public final Listener callbackHost;

    public PlayerListController(Listener callbackHost) {
        this.callbackHost = callbackHost;
    }

    /** Receives the events of the sources, each with its window index and media period. */
    public interface Listener {
        void dispatch(int windowIndex, CallbackHost.PlayerListener mediaPeriod);
    }

    /** Forwards the events of one source of this list. */
    public final class PlayerListTask {
        public final PlayerListController controller = PlayerListController.this;
    }
}
