/*
 * Shows one custom toast and one transparent loading dialog at a time, through a single instance
 * held by SingletonHolder, and builds error text from string resources. showToast cancels the
 * previous toast before showing another, and showLoading dismisses the previous dialog before
 * making a new one. The remaining static methods forward to these.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.App;

public final class ToastLogger {
    /**
     * Keeps the last toast so the next call can cancel it.
     */
    public Toast toast;
    public AlertDialog loadingDialog;

    public static void showLoading(Context context) {
        dismissLoading();
        ToastLogger instance = SingletonHolder.INSTANCE;
        // The old dialog is already dismissed by this point, so a null context or a finishing or
        // destroyed Activity leaves no dialog showing.
        if (context == null) {
            return;
        }
        if ((context instanceof Activity) && (((Activity) context).isDestroyed() || ((Activity) context).isFinishing())) {
            return;
        }
        ProgressBinding inflate = ProgressBinding.inflate(LayoutInflater.from(context));
        instance.loadingDialog = new AlertDialogBuilder(context, 0).setView((ProgressBar) inflate.progressBar).create();
        // A transparent window background leaves only the progress bar visible.
        instance.loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Exceptions from show are caught and printed, so a failed show leaves the dialog field
        // set but nothing on screen.
        try {
            instance.loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showToast(String message) {
        ToastLogger instance = SingletonHolder.INSTANCE;

        if (instance.toast != null) {
            instance.toast.cancel();
        }
        // A null or empty message only cancels, which is how clear works.
        if (!TextUtils.isEmpty(message)) {
            // App.context is used, so a toast needs no Activity.
            View inflate = LayoutInflater.from(App.context).inflate(R.layout.layout_custom_toast, null);
            ((TextView) inflate.findViewById(R.id.toast_text)).setText(message);
            instance.toast = new Toast(App.context);
            instance.toast.setDuration(Toast.LENGTH_LONG);
            instance.toast.setView(inflate);
            instance.toast.show();
        }
    }

    public static void dismissLoading() {
        try {
            if (SingletonHolder.INSTANCE.loadingDialog != null) {
                SingletonHolder.INSTANCE.loadingDialog.dismiss();
            }
        }
        catch (Exception e) { }
    }

    /**
     * A throwable message "timeout" gives the resource text, a newline and "timeout"; a null or
     * empty message gives the resource text alone.
     */
    public static String buildErrorMessage(int i, Throwable th) {
        if (TextUtils.isEmpty(th.getMessage())) {
            return Dimens.getString(i);
        }
        return Dimens.getString(i) + "\n" + th.getMessage();
    }

    public static void showToastById(int message) {
        // Id 0 shows nothing and does not cancel the current toast.
        if (message != 0) {
            showToast(Dimens.getString(message));
        }
    }

    public static void show(String message) {
        showToast(message);
    }

    public static void showProgress(Context context) {
        showLoading(context);
    }

    public static void hideLoading() {
        dismissLoading();
    }

    public static void dismiss() {
        dismissLoading();
    }

    public static String getErrorMessage(int i, Throwable th) {
        return buildErrorMessage(i, th);
    }

    /** Cancels the toast on screen, if any. */
    public static void clear() {
        showToast(null);
    }

    public static final class SingletonHolder {
        /**
         * Created when the holder class initializes.
         */
        public static volatile ToastLogger INSTANCE = new ToastLogger();
    }
}
