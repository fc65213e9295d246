/*
 * Groups the event callback and the per-listener record that a listener set walks when it sends
 * events.
 */
package unnamed;

/**
 * The parts of a listener set that its events and its iteration use: an event is an Action run on
 * each listener, and each listener is held in an Entry.
 */
public final class Callbacks3 {

    /** An event: invoked once with each listener of the set. */
    public interface Action {
        void invoke(Object listener);
    }

    /**
     * One listener of the set, with the flags of the events it was told of in the current
     * iteration. A removed entry is told of nothing more.
     */
    public static final class Entry {
        public final Object payload;
        /**
         * Flags of the events this listener received during the current iteration, gathered as an
         * IntSet.
         */
        public IntSet.Builder progress = new IntSet.Builder();
        public boolean notified;
        /**
         * Set once the listener is taken out, so later events skip it.
         */
        public boolean removed;

        public Entry(Object payload) {
            this.payload = payload;
        }
    }
}
