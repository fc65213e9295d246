/*
 * Keeps the HomeActivity$Callback whose reset dialog it owns, so that the dialog's reset action
 * can reach back to that callback's home activity.
 */
package com.ixtevex.android.tv.ui.activity;

import unnamed.NotifyDialog;

/** The reset dialog's owner: ActionClickListener kind 12 clears the addresses and calls its home's layout(). */
public final class HomeActivity$Callback$NotifyListener implements NotifyDialog.Listener {
    public final HomeActivity$Callback this$1;

    public HomeActivity$Callback$NotifyListener(HomeActivity$Callback callback) {
        this.this$1 = callback;
    }
}
