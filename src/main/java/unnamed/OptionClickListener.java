/*
 * Click listener that dismisses a payment dialog; every kind, not only 4, takes that path.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

/** The payment dialog's cancel button (kind 4): closes the dialog without paying. */
public final class OptionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public OptionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 4:
            default:
                ((Dialog) ((PaymentDialogController) target).dialog).dismiss();
                return;
        }
    }
}
