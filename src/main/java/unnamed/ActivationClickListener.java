/*
 * Forwards each click to CardActivationActivity.appendDigit with the stored activity and the
 * clicked view.
 */
package unnamed;

import android.view.View;

import com.ixtevex.android.tv.ui.activity.CardActivationActivity;

public final class ActivationClickListener implements View.OnClickListener {
    public final int mode;
    public final CardActivationActivity activity;

    public ActivationClickListener(CardActivationActivity cardActivationActivity, int mode) {
        this.mode = mode;
        this.activity = cardActivationActivity;
    }

    @Override
    public final void onClick(View view) {
        // Every mode value lands in the default branch, so mode does not change what a click does.
        switch (mode) {
            default:
                CardActivationActivity.appendDigit(activity, view);
                return;
        }
    }
}
