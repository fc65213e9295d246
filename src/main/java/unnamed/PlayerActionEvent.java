/*
 * Event carrying one action string, posted on the global bus by send. The ACTION constants build
 * each name by appending a suffix to a shared prefix.
 */
package unnamed;

public final class PlayerActionEvent {
    /**
     * These fields are not final, so other code can reassign them.
     */
    public static String ACTION_PLAY = "org.example.media".concat(".play");
    public static String ACTION_PAUSE = "org.example.media".concat(".pause");
    public static String ACTION_STOP = "org.example.media".concat(".stop");
    public static String ACTION_NEXT = "org.example.media".concat(".next");
    public static String ACTION_PREV = "org.example.media".concat(".prev");
    public final String action;

    static {
        "org.example.media".concat(".update");
    }

    public PlayerActionEvent(String action) {
        this.action = action;
    }

    public static final void send(String action) {
        // Each call posts a new event; delivery depends on the bus returned by Globals.getBus.
        Globals.getBus().post(new PlayerActionEvent(action));
    }
}
