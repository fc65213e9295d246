/*
 * Holds the period uid that a player event is tagged with, fixed at construction.
 */
package unnamed;

/** Player event plumbing: PlayerListener names the media period an event belongs to. */
public final class CallbackHost {
    public static final class PlayerListener {
        public final Object periodUid;

        public PlayerListener(Object periodUid) {
            this.periodUid = periodUid;
        }
    }
}
