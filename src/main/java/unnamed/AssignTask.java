/*
 * Runnable that, when run, writes the stored value into the target watcher's currentValue field,
 * so the write happens on whichever thread executes it.
 */
package unnamed;

public final class AssignTask implements Runnable {
    public final ActivityRestarter.LifecycleWatcher target;
    public final Object value;

    public AssignTask(ActivityRestarter.LifecycleWatcher callbacks, Object obj) {
        this.target = callbacks;
        this.value = obj;
    }

    @Override
    public final void run() {
        this.target.currentValue = this.value;
    }
}
