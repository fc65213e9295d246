/*
 * Handles the backend's reply to a sent card code: it always closes the loading view and shows a
 * message, and on code 1 posts the redemption steps for whichever screen sent it.
 */
package unnamed;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.lvdou.bean.AdmUser;
import com.ixtevex.android.tv.ui.activity.CardActivationActivity;

/**
 * The backend's reply to a card code sent to api/Card/index ({"code":...,"msg":...}); target is the
 * CardActivationActivity or the CardDialog that sent it. Only code 1 from the backend counts as
 * redeemed: the entered code is cleared, the activation screen fetches the user again (its VIP state
 * comes from the backend), and the dialog hands the reply to its listener and closes. Every reply's
 * message is shown.
 */
public final class CardRequestCallback extends AdData {
    public final Object target;

    public CardRequestCallback(Object target) {
        this.target = target;
    }

    @Override
    public void onSuccess(String text) {
        ToastLogger.dismissLoading();
        AdmUser reply = AdmUser.objectFromData(text);
        // A reply that doesn't parse shows the raw text instead of a message.
        ToastLogger.showToast(reply != null ? reply.getMsg() : text);
        // Redemption runs through App.post instead of inside this callback, because it changes
        // views.
        if (reply != null && reply.getCode() == 1) App.post(() -> redeemed(text));
    }

    private void redeemed(String text) {
        if (target instanceof CardActivationActivity) {
            CardActivationActivity activity = (CardActivationActivity) target;
            // Clearing the digit buffer along with the field lets the next typed digits start a
            // new code.
            activity.cardBuffer.setLength(0);
            activity.cardInput.setText("");
            new UserApi().fetchUsers(new CardActivationCallback(activity));
        } else if (target instanceof CardDialog) {
            CardDialog dialog = (CardDialog) target;
            dialog.textBuffer.setLength(0);
            dialog.binding.codeInput.setText("");
            // The listener gets the raw reply before the dialog closes; a target of any other type
            // gets only the toast.
            dialog.listener.success(text);
            dialog.dialog.dismiss();
        }
    }

    @Override
    public void onFailure(String message) {
        ToastLogger.dismissLoading();
        ToastLogger.showToast(message);
    }
}
