/*
 * Declares a time source with four clock readings, a reset, and a factory for a timer bound to a
 * Looper and callback; INSTANCE is a DefaultClock.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public interface Clock
{
    DefaultClock INSTANCE = new DefaultClock();

    MessageSink createTimer(Looper looper, Handler.Callback callback);

    long uptimeMillis();

    long elapsedRealtime();

    long nanoTime();

    long currentTimeMillis();

    void reset();
}
