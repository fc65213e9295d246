/*
 * A runnable that only writes a debug line under the HomeActivity tag; the activity and kind it
 * holds are not read when it runs.
 */
package unnamed;

import android.util.Log;

import com.ixtevex.android.tv.ui.activity.HomeActivity;

/** Posted by HomeFocusTask for each notice already read: nothing is shown for it, only logged. */
public final class MessageReadTask implements Runnable {
    public final HomeActivity activity;
    public final int kind;

    public MessageReadTask(HomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Log.d("HomeActivity", "notice already read");
    }
}
