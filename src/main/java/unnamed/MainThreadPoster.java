/*
 * Lazily created singleton that checks for the main thread and posts runnables to it. Posting goes
 * through the current holder. The first post creates that holder's handler from the main looper.
 */
package unnamed;

import android.os.Looper;

import java.util.Objects;

public final class MainThreadPoster extends ExceptionCallback {

    /**
     * The field is volatile so the unsynchronized fast path in getInstance sees a fully built
     * instance.
     */
    public static volatile MainThreadPoster instance = null;

    public static MainThreadPoster getInstance() {
        if (MainThreadPoster.instance != null) {
            return MainThreadPoster.instance;
        }

        synchronized (MainThreadPoster.class) {
            if (MainThreadPoster.instance == null) {
                MainThreadPoster.instance = new MainThreadPoster();
            }

            return MainThreadPoster.instance;
        }
    }

    public final HandlerHolder defaultHolder = new HandlerHolder();
    /**
     * Starts as defaultHolder; the field can be reassigned, and each method reads it again.
     */
    public HandlerHolder holder = defaultHolder;

    public final boolean isMainThread() {
        Objects.requireNonNull(holder);
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public final void postToMainThread(Runnable runnable) {
        
        // Copying the holder to a local keeps the check, the creation and the post on one object
        // even if holder changes meanwhile.
        HandlerHolder tmp1 = this.holder;
        
        // Double-checked under the holder's lock, so concurrent first posts create only one
        // handler.
        if (tmp1.init == null) {
            synchronized (tmp1.lock) {
                if (tmp1.init == null) {
                    tmp1.init = HandlerHolder.createHandler(Looper.getMainLooper());
                }
            }
        }

        tmp1.init.post(runnable);
    }
}
