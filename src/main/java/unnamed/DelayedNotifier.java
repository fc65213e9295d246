/*
 * Defers a failure report: when run, it hands the stored reason code to the callback of the stored
 * target, which it treats as a font loader request.
 */
package unnamed;

public final class DelayedNotifier implements Runnable  {
    public final Notifiable target;
    public final int reason;

    public DelayedNotifier(Notifiable target, int reason) {
        this.target = target;
        this.reason = reason;
    }

    @Override
    public void run() {
        Notifiable target = this.target;
        int reason = this.reason;
        // The cast assumes the target is a FontLoader.Request; any other Notifiable makes run
        // throw ClassCastException. With no callback set, the reason is dropped.
        FontResources.FontCallback listener = ((FontLoader.Request) target).callback;
        if (listener != null) {
            listener.onFailure(reason);
        }
    }
}
