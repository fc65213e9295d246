/*
 * Handles a login request's result for a Video1Activity. Both outcomes are logged; a failure
 * toasts the error text, and a success toasts a fixed message and then calls the activity's
 * onLoginSuccess.
 */
package unnamed;

import android.util.Log;

import com.ixtevex.android.tv.ui.activity.Video1Activity;

public final class LoginCallback extends AdData {
    public final Video1Activity activity;

    @Override
    public final void onError(String str) {
        Log.d("TAG", "error: " + str);
        ToastLogger.showToast(str);
    }

    @Override
    public final void onSuccess(String str) {
        Log.d("TAG", "success: " + str);
        ToastLogger.showToast("\u767b\u5f55\u6210\u529f");
        this.activity.onLoginSuccess();
    }

    public LoginCallback(Video1Activity activity) {
        super();
        this.activity = activity;
    }
}
