/*
 * A Runnable run against the history screen; its type code decides whether the secondary image
 * button's visibility is refreshed or it is only made focusable.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.ixtevex.android.tv.ui.activity.HistoryActivity;

public final class HistoryRunnable implements Runnable {
    public final int type;
    public final HistoryActivity activity;

    public HistoryRunnable(HistoryActivity historyActivity, int i) {
        this.type = i;
        this.activity = historyActivity;
    }

    @Override
    public final void run() {
        switch (this.type) {
            // The button is visible only when the adapter has at least one item, and it is then
            // made focusable either way.
            case 0:
                HistoryActivity historyActivity = this.activity;
                ((ImageView) historyActivity.binding.secondary).setVisibility(historyActivity.historyAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
                ((ImageView) historyActivity.binding.secondary).setFocusable(true);
                break;
            // Every other type leaves visibility unchanged and only restores focusability.
            default:
                ((ImageView) this.activity.binding.secondary).setFocusable(true);
                break;
        }
    }
}
