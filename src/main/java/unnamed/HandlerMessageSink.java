/*
 * Adapts an Android Handler to MessageSink, mapping each call onto one Handler method on the
 * handler's own looper. Messages come back wrapped in QueuedMessage so that hasMessage can later
 * ask whether they are still queued.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** A {@link MessageSink} over an Android Handler. */
public final class HandlerMessageSink implements MessageSink {
    public final Handler handler;

    public HandlerMessageSink(Handler handler) {
        this.handler = handler;
    }

    @Override
    public Message2 obtainMessage(int what) {
        // This only takes a message from the pool. Nothing is queued until the message is sent.
        return new QueuedMessage(handler.obtainMessage(what));
    }

    @Override
    public Message2 obtainWith(int what, int arg1, int arg2) {
        return new QueuedMessage(handler.obtainMessage(what, arg1, arg2));
    }

    @Override
    public Message2 sendMessage(int what, Object obj) {
        // The message is sent at once, and the returned wrapper refers to that same queued
        // message.
        Message message = handler.obtainMessage(what, obj);
        handler.sendMessage(message);
        return new QueuedMessage(message);
    }

    /** Queues the message ahead of every other one. */
    @Override
    public Message2 postAt(int what, Object obj) {
        Message message = handler.obtainMessage(what, obj);
        handler.sendMessageAtFrontOfQueue(message);
        return new QueuedMessage(message);
    }

    @Override
    public boolean hasMessage(Message2 message) {
        // Matches by what and by obj identity, so the wrapper should come from this sink. Any
        // other Message2 type makes the cast throw.
        Message m = ((QueuedMessage) message).message;
        return handler.hasMessages(m.what, m.obj);
    }

    @Override
    public boolean hasMessages(int what) {
        return handler.hasMessages(what);
    }

    @Override
    public void cancelMessages(int what) {
        // Removes every pending message with this what, whatever its obj.
        handler.removeMessages(what);
    }

    @Override
    public boolean isIdle() {
        // Looper.getQueue needs API 23 or later.
        return handler.getLooper().getQueue().isIdle();
    }

    /** Sends an empty message (what 0) after the delay in milliseconds. */
    @Override
    public boolean sendDelayed(long delay) {
        // Returns false when the message cannot be queued, for example when the looper is
        // quitting.
        return handler.sendEmptyMessageDelayed(0, delay);
    }

    @Override
    public boolean post(Runnable runnable) {
        return handler.post(runnable);
    }

    @Override
    public void flush() {
        // A null token removes every pending callback and message of this handler.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public Looper getLooper() {
        return handler.getLooper();
    }

    /** A message obtained from the handler. */
    public static final class QueuedMessage implements Message2 {
        public final Message message;

        public QueuedMessage(Message message) {
            this.message = message;
        }
    }
}
