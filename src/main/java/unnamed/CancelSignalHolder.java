/*
 * Cancellation flag that runs a registered listener and an optional platform CancellationSignal at
 * most once. cancel() takes snapshots under the lock and runs the callbacks outside it. The
 * cancelling flag makes setOnCancelListener block until those callbacks finish. A listener set
 * after cancellation runs at once.
 */
package unnamed;

import android.os.CancellationSignal;

@Deprecated
public final class CancelSignalHolder {
    public boolean cancelled;
    public CancellationSignal cancellationSignal;
    public OnCancelListener listener;
    public boolean cancelling;

    public CancelSignalHolder() {
    }

    public final void setOnCancelListener(OnCancelListener listener) {
        synchronized (this) {
            // Blocks listener changes while cancel() is running callbacks; an interrupt is
            // swallowed and the wait repeats.
            while (cancelling) {
                try {
                    wait();
                } catch (InterruptedException e) {
                }
            }

            if (this.listener == listener) {
                return;
            }

            this.listener = listener;
            // Only a non-null listener set after cancel() has completed gets called here, outside
            // the lock.
            if (!cancelled || listener == null) {
                return;
            }
        }

        listener.onCancel();
    }

    public final void cancel() {
        CancellationSignal signal;
        OnCancelListener currentListener;
        synchronized (this) {
            // Later calls do nothing, so each callback runs at most once.
            if (cancelled) {
                return;
            }

            cancelled = true;
            cancelling = true;
            currentListener = listener;
            signal = cancellationSignal;
        }

        try {
            if (currentListener != null) {
                currentListener.onCancel();
            }

            if (signal != null) {
                signal.cancel();
            }
        } catch (Throwable e) {
            // Even when a callback throws, waiters are released before the exception propagates.
            synchronized (this) {
                cancelling = false;
                notifyAll();
            }
            throw e;
        }

        synchronized (this) {
            cancelling = false;
            notifyAll();
        }
    }

    public interface OnCancelListener {

        void onCancel();
    }
}
