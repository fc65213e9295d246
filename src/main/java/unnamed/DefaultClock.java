/*
 * Clock backed by the platform. Each time reading forwards to the matching Android or Java clock,
 * and each timer is a Handler on the given looper, wrapped as a message sink.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/** The system's clocks, and timers posting to a Handler on the given looper. */
public final class DefaultClock implements Clock {

    @Override
    public MessageSink createTimer(Looper looper, Handler.Callback callback) {
        // The callback handles messages on the looper's thread, so timer work runs there and not
        // on the caller's thread.
        return new HandlerMessageSink(new Handler(looper, callback));
    }

    @Override
    public long uptimeMillis() {
        return SystemClock.uptimeMillis();
    }

    @Override
    public long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    @Override
    public long nanoTime() {
        return System.nanoTime();
    }

    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /** The system clocks keep no state of their own, so there is nothing to reset. */
    @Override
    public void reset() {
    }
}
