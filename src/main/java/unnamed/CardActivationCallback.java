/*
 * Handles the server reply to a card activation by parsing it into an AdmUser. A reply with code 1
 * and data is saved to UserSession and a task is posted to the activity through App.post; any
 * other parsed reply passes null to saveUser. Parse errors are swallowed.
 */
package unnamed;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.lvdou.bean.AdmUser;
import com.ixtevex.android.tv.ui.activity.CardActivationActivity;

import java.util.Objects;

public final class CardActivationCallback extends AdData {
    public final CardActivationActivity activity;

    @Override
    public final void onFailure(String kind) {
    }

    @Override
    public final void onSuccess(String text) {
        try {
            AdmUser user = AdmUser.objectFromData(text);
            // A null parse result, a code other than 1, or missing data all fall through to the
            // null save below.
            if (user != null && user.getCode() == 1 && user.getData() != null) {
                UserSession.saveUser(user);
                CardActivationActivity activity = this.activity;
                int position = CardActivationActivity.initialPosition;
                // Sits inside the try, so a null activity ends in the empty catch and nothing is
                // posted.
                Objects.requireNonNull(activity);
                App.post(new DispatchRunnable6(activity, 19));
                return;
            }

            UserSession.saveUser(null);
        } catch (Exception e) {
            // Unparseable responses are ignored.
        }

    }

    public CardActivationCallback(CardActivationActivity activity) {
        this.activity = activity;
    }
}
