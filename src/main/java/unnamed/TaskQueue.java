/*
 * Only declares the Entry type that queued work implements; it has no fields and holds no queue
 * itself.
 */
package unnamed;

/** Work queued for the thread that DispatchRunnable3 kind 6 runs on. */
public final class TaskQueue {

    /** One queued piece of work; finish() runs when its turn comes. */
    public interface Entry {
        void finish();
    }
}
