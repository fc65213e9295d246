/*
 * Holds the home activity for the steps that follow the backend config, so subclasses such as
 * HomeActivity$PreviewTask reach it through this$0.
 */
package com.ixtevex.android.tv.ui.activity;

/**
 * What follows the backend config on the home: SwitchRunnable kind 22 opens the notice card of
 * custom_config unless an update runs or it was turned off for today.
 */
public class HomeActivity$ConfigCallback {
    public final HomeActivity this$0;

    public HomeActivity$ConfigCallback(HomeActivity activity) {
        this.this$0 = activity;
    }
}
