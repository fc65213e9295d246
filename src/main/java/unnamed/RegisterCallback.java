/*
 * onSuccess parses the reply as AdmUser and takes one of three paths: success stores the user and
 * posts signedIn to the main thread, a refused activation-page login starts one registration with
 * a fresh callback, and anything else shows a toast.
 */
package unnamed;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.lvdou.bean.AdmUser;
import com.ixtevex.android.tv.ui.activity.CardActivationActivity;
import com.ixtevex.android.tv.ui.activity.UserActivity;

/**
 * The reply of a login or a registration. A reply with code 1 and a user saves that user and
 * updates the screen that asked (the login dialog closes, the account page shows the user, the
 * activation page asks the backend for the user: DispatchRunnable3 kind 23); any other reply
 * shows its message. The activation page, whose device login is refused, registers the device
 * account once.
 */
public final class RegisterCallback extends AdData {
    public final Object target;
    /**
     * True on the callback made for that retry, so a second refusal shows its message instead of
     * registering again.
     */
    public final boolean registering;

    public RegisterCallback(Object target) {
        this(target, false);
    }

    public RegisterCallback(Object target, boolean registering) {
        this.target = target;
        this.registering = registering;
    }

    @Override
    public void onSuccess(String text) {
        AdmUser user = AdmUser.objectFromData(text);
        if (user != null && user.getCode() == 1 && user.getData() != null) {
            UserSession.saveUser(user);
            App.post(this::signedIn);
            ToastLogger.showToast(user.getMsg());
            return;
        }
        if (target instanceof CardActivationActivity && !registering) {
            // The new callback is marked as registering, which stops this branch from running a
            // second time.
            new UserApi().loginOrRegister(new RegisterCallback(target, true), false);
            return;
        }
        // When the text does not parse as an AdmUser at all, the raw reply text is shown.
        ToastLogger.showToast(user != null ? user.getMsg() : text);
    }

    @Override
    public void onFailure(String message) {
        ToastLogger.showToast(message);
    }

    private void signedIn() {
        // Targets other than these two get nothing from a successful reply beyond the toast.
        if (target instanceof LoginDialog) {
            LoginDialog dialog = (LoginDialog) target;
            dialog.dialog.dismiss();
            if (dialog.activity instanceof UserActivity) ((UserActivity) dialog.activity).show();
        } else if (target instanceof CardActivationActivity) {
            App.post(new DispatchRunnable3(this, 23));
        }
    }
}
