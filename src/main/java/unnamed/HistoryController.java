/*
 * Receives the outcome of a remote history load for HistoryActivity: on both success and error it
 * sets remoteLoaded and posts a DispatchRunnable to the UI thread, tagged 19 or 21.
 */
package unnamed;

import com.ixtevex.android.tv.ui.activity.HistoryActivity;

import java.util.List;

public final class HistoryController implements TokenHolder.Listener {
    public final HistoryActivity activity;

    public HistoryController(HistoryActivity historyActivity) {
        this.activity = historyActivity;
    }

    @Override
    public final void onLoaded(List<HistoryItem> data) {
        HistoryActivity activity = this.activity;
        // Set before posting, so the flag is already true whenever the posted runnable runs.
        activity.remoteLoaded = true;
        activity.runOnUiThread(new DispatchRunnable(this, data, 19));
    }

    @Override
    public final void onError(String message) {
        HistoryActivity activity = this.activity;
        activity.remoteLoaded = true;
        activity.runOnUiThread(new DispatchRunnable6(this, 21));
    }
}
