/*
 * Handler-style message interface. It covers obtaining, sending and posting messages, checking or
 * cancelling them by what-code, idle state, flushing, and exposing its Looper. Message2 is an
 * empty marker type for the messages it returns.
 */
package unnamed;

import android.os.Looper;

public interface MessageSink {
    Message2 obtainMessage(int what);
    Message2 obtainWith(int what, int arg1, int arg2);

    Message2 sendMessage(int what, Object obj);
    Message2 postAt(int what, Object obj);

    boolean hasMessage(Message2 message);
    boolean hasMessages(int what);
    void cancelMessages(int what);

    boolean isIdle();
    boolean sendDelayed(long delay);
    boolean post(Runnable runnable);
    void flush();
    Looper getLooper();

    interface Message2 {
        // marker
    }
}
