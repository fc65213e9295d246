/*
 * Whatever method pay records, submit ends the same way: it closes the dialog if one was built and
 * then shows the same toast.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;

/**
 * Stand-in for the payment service, which is not rebuilt here: it holds the pay-method dialog that
 * DispatchRunnable kind 17 builds (views, dialog) and the chosen method, and answers every payment
 * as unpaid. Nothing here marks an account as paid or VIP.
 */
public final class PaymentDialogController {
    public PaymentDialogViews views;
    public AlertDialog dialog;
    public String method;

    /** Chooses the payment method ("wechat" or "alipay") that submit uses. */
    public void pay(String method) {
        this.method = method;
    }

    /** Closes the dialog and reports the payment as not made: no payment service answers here. */
    public void submit() {
        // The dialog may not have been built yet; submit still shows the toast in that case.
        if (dialog != null) dialog.dismiss();
        ToastLogger.showToast("支付未完成");
    }
}
