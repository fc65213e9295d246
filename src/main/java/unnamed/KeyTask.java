/*
 * Pairs a Store with the key it holds, so that the key can later be returned through release.
 */
package unnamed;

/** Gives a held key back to its store: DispatchRunnable6 kind 25 calls store.release(ensure). */
public final class KeyTask {
    public interface Store {
        void release(Object key);
    }

    public final Store store;
    public final Object ensure;

    public KeyTask(Store store, Object ensure) {
        this.store = store;
        this.ensure = ensure;
    }
}
