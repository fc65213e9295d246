/*
 * Keeps one authentication's state in stream and ends it through cursor, which shows the message,
 * hands the error code to the client at most once and removes the fragment. buffer records a
 * cancel reason and stops delivery, and bundle closes the stream and detaches the fragment.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.util.concurrent.Executor;

/**
 * Fragment that runs one biometric authentication: its observers (BiometricResultListener,
 * TextResultHandler, BufferingListener) and runnables (StreamStarter, CursorRunnable) act on it
 * and on its stream, which holds the authentication's state and the client's callbacks.
 */
public class BiometricFragment extends Fragment {

    /** Authentication state shared by the fragment and its observers. */
    public static final class Stream {
        public boolean awaitingResult;
        public boolean open;
        public boolean failurePending;
        public boolean cancelPending;
        public int failures;
        public CharSequence helpText;
        public Executor clientExecutor;
        /** Receives null on a failed attempt and the error code on an error. */
        public ResultCallback<Object> client;

        public Executor executor() {
            // Built on first use and then reused, so a client without its own executor is called
            // on the main thread.
            if (clientExecutor == null) {
                Handler handler = new Handler(Looper.getMainLooper());
                clientExecutor = handler::post;
            }
            return clientExecutor;
        }

        /**
         * Returns the stream itself so opening can be chained.
         */
        public Stream open() {
            open = true;
            return this;
        }

        public void start() {
            awaitingResult = true;
        }

        public void finish(boolean pending) {
            failurePending = pending;
        }

        public void catch__2(boolean pending) {
            cancelPending = pending;
        }

        public void update(CharSequence text) {
            helpText = text;
        }
    }

    public final Stream stream = new Stream();
    /**
     * -1 until buffer records a reason.
     */
    public int cancelReason = -1;
    public CharSequence lastMessage;

    /** Whether this fragment shows its own messages (it is attached to a screen). */
    public boolean client() {
        return isAdded() && getContext() != null;
    }

    /** Shows a message of the running authentication. */
    public void dialog(CharSequence text) {
        lastMessage = text;
        // Without a context the text is only kept in lastMessage.
        if (getContext() != null) {
            Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
        }
    }

    public String module(int resId) {
        // getString throws when the fragment is not attached.
        return getString(resId);
    }

    /** Cancels the authentication for the given reason. */
    public void buffer(int reason) {
        cancelReason = reason;
        // Later cursor calls still show their message but no longer reach the client.
        stream.awaitingResult = false;
    }

    /** Dismisses the fragment. */
    public void bundle() {
        stream.open = false;
        // commitAllowingStateLoss lets the removal go through even after the screen has saved its
        // state.
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    /** Ends the authentication with an error and hands the code to the client. */
    public void cursor(int code, CharSequence text) {
        dialog(text);
        if (stream.awaitingResult) {
            // Cleared before the callback, so the code reaches the client once even if cursor runs
            // again.
            stream.awaitingResult = false;
            if (stream.client != null) {
                stream.client.onResult(code);
            }
        }
        bundle();
    }
}
