/*
 * Recycles Resource objects, either at once on the calling thread or by deferring them to the main
 * looper when a recycle is already running or the caller asks for posting.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class MainThreadDispatcher {

    public final Handler handler = new Handler(
            Looper.getMainLooper(), new MessageCallback());
    public boolean dispatching;

    /**
     * The method is synchronized, and Java locks are reentrant, so a recycle that calls dispatch
     * again finds dispatching true and is posted as message 1 instead of nesting.
     */
    public final synchronized void dispatch(Resource<?> resource, boolean postAnyway) {
        if (dispatching || postAnyway) {
            handler.obtainMessage(1, resource).sendToTarget();
        } else {
            dispatching = true;
            resource.recycle();
            dispatching = false;
        }
    }

    public static final class MessageCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 1) {
                Resource<?> r = (Resource<?>) message.obj;
                r.recycle();
                return true;
            }
            return false;
        }
    }
}
