/*
 * Handles the outcome of a login for a LiveActivity. Both outcomes log the text, show it in a
 * toast and end the activity's login flow; only success shows a fixed success toast and clears the
 * activity's login-required flag first.
 */
package unnamed;

import android.util.Log;

import com.ixtevex.android.tv.ui.activity.LiveActivity;

public final class LiveLoginCallback extends AdData {
    public final LiveActivity activity;

    public LiveLoginCallback(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(String errorMsg) {
        Log.d("TAG", "error: " + errorMsg);
        ToastLogger.showToast(errorMsg);
        this.activity.finishLogin();
    }

    @Override
    public final void onSuccess(String response) {
        Log.d("TAG", "success: " + response);
        ToastLogger.showToast("登录成功");
        this.activity.setLoginRequired(false);
        this.activity.finishLogin();
    }
}
