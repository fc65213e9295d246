/*
 * Hands focus back to a settings row when a dialog closes.
 */
package unnamed;

import android.content.DialogInterface;

import com.ixtevex.android.tv.ui.activity.SettingCustomActivity;

/**
 * Dismiss listener of the custom settings' weather key check dialog (kind 0, target a
 * SettingCustomActivity): once the dialog closes, the weather row takes the focus again so the
 * D-pad continues from it.
 */
public final class DismissListener implements DialogInterface.OnDismissListener {
    public final Object target;
    public final int kind;

    public DismissListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * The dialog that closed is not checked and target is always cast to SettingCustomActivity, so
     * a target of any other type fails here.
     */
    @Override
    public final void onDismiss(DialogInterface dialog) {
        ((SettingCustomActivity) target).binding.weather.requestFocus();
    }
}
