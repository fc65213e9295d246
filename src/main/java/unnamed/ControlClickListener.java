/*
 * One listener class serves every keypad button. Each button gets its own instance with its
 * action, and onClick dispatches on that fixed value.
 */
package unnamed;

import android.view.View;

import com.ixtevex.android.tv.ui.activity.CardActivationActivity;

/**
 * CardActivationActivity's keypad: action 0 deletes the last digit, action 1 submits the card, any
 * other value appends the clicked button's digit.
 */
public final class ControlClickListener implements View.OnClickListener {
    public final CardActivationActivity activity;
    public final int action;

    public ControlClickListener(CardActivationActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // Any action other than 0 or 1 falls through to appendDigit, which receives the clicked
        // view so it can take that button's digit.
        switch (action) {
            case 0:
                activity.deleteLastDigit();
                return;
            case 1:
                activity.submitCard();
                return;
            default:
                CardActivationActivity.appendDigit(activity, view);
        }
    }
}
