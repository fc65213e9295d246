/*
 * Slot is a bare mutable field with no locking and no accessors of its own.
 */
package unnamed;

/** Holds one runnable until SwitchRunnable kind 0 runs it. */
public final class PendingRunnable {

    /** The runnable waiting to run; cleared once it has run. */
    public static final class Slot {
        public Runnable pending;
    }
}
