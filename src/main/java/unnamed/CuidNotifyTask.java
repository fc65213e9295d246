/*
 * Runnable that takes the pending CUID callback, calls info.a(true), and then notifies the
 * callback it took.
 */
package unnamed;

/**
 * Tells the pending completion callback, once, that the device's CUID info is loaded.
 */
public final class CuidNotifyTask implements Runnable {
    public final com.baidu.mobstat.av.a info;

    public CuidNotifyTask(com.baidu.mobstat.av.a info) {
        this.info = info;
    }

    @Override
    public final void run() {
        CuidManager.CompletionCallback callback = CuidManager.pendingCallback;
        // The field is cleared before the callback runs, so a second run finds nothing to notify.
        CuidManager.pendingCallback = null;
        info.a(true);
        if (callback != null) callback.onComplete();
    }
}
