/*
 * Runnable that, when run, removes the given lifecycle watcher from the application's activity
 * lifecycle callbacks, so the removal can run later on whichever thread executes it.
 */
package unnamed;

import android.app.Application;

public final class UnregisterCallbacksTask implements Runnable {
    public final Application application;
    public final ActivityRestarter.LifecycleWatcher callbacks;

    public UnregisterCallbacksTask(Application application, ActivityRestarter.LifecycleWatcher callbacks) {
        this.application = application;
        this.callbacks = callbacks;
    }

    @Override
    public final void run() {
        this.application.unregisterActivityLifecycleCallbacks(this.callbacks);
    }
}
