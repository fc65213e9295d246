package unnamed;

import android.view.View;

/**
 * The negative buttons of the proxy dialog (kind 14) and the restore dialog (kind 15): each
 * closes its dialog.
 */
public final class ClickListenerA implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickListenerA(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 14:
                ((ProxyDialog) target).dialog.dismiss();
                return;
            default:
                ((RestoreDialog) target).dialog.dismiss();
        }
    }
}
