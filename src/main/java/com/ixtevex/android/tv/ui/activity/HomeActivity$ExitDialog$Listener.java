/*
 * Links the exit dialog back to its HomeActivity$ExitDialog, so the leave action can reach the
 * home activity through this$1.
 */
package com.ixtevex.android.tv.ui.activity;

import unnamed.NotifyDialog;

/** The exit dialog's owner: ClickListenerB kind 16 finishes its home. */
public final class HomeActivity$ExitDialog$Listener implements NotifyDialog.Listener {
    public final HomeActivity$ExitDialog this$1;

    public HomeActivity$ExitDialog$Listener(HomeActivity$ExitDialog dialog) {
        this.this$1 = dialog;
    }
}
