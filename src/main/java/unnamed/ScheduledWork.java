/*
 * Wraps one callback so it can be stored and run later by whoever holds this object.
 */
package unnamed;

/** Work whose callback DispatchRunnable3 kind 14 runs on the thread that it is posted to. */
public final class ScheduledWork {
    public interface Callback {
        void execute();
    }

    public final Callback callback;

    public ScheduledWork(Callback callback) {
        this.callback = callback;
    }
}
