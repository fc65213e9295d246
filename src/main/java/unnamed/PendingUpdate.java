/*
 * Wraps one Runnable; each call to apply runs it once on the calling thread.
 */
package unnamed;

/** A change held back until DispatchRunnable3 kind 2 applies it on the posting thread. */
public final class PendingUpdate {
    public final Runnable change;

    public PendingUpdate(Runnable change) {
        this.change = change;
    }

    public void apply() {
        change.run();
    }
}
