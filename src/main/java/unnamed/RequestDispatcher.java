/*
 * Process-wide dispatcher whose handler runs on the main looper and whose message callback
 * synchronizes on the dispatcher's single lock object; getInstance creates the instance on its
 * first call and returns that same one afterwards.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Objects;

public final class RequestDispatcher {
    public static RequestDispatcher instance;
    public final Object lock = new Object();
    public final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public final boolean handleMessage(Message msg) {
            // Returning false for any message code other than 0 leaves that message to the
            // handler's own handling.
            if (msg.what != 0) {
                return false;
            }
            Request request = (Request) msg.obj;
            synchronized (RequestDispatcher.this.lock) {
                if (request == null || request == null) {
                    Objects.requireNonNull(request);
                    throw null;
                }
            }
            return true;
        }
    });

    public static final class Request {}

    public static RequestDispatcher getInstance() {
        if (instance == null) {
            instance = new RequestDispatcher();
        }
        return instance;
    }
}
