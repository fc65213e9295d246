/*
 * Callbacks for start, stop and error events, each taking no arguments.
 */
package unnamed;

import java.util.EventListener;

public interface ActivityStateListener extends EventListener {
    void onStart();

    void onStop();

    void onError();
}
