/*
 * Only passes the home up to HomeActivity$ConfigCallback, so that closing the preview and the
 * later notice share a single reference to the activity.
 */
package com.ixtevex.android.tv.ui.activity;

/**
 * Closes the home's preview player (DispatchRunnable6 kind 22); the notice card of
 * HomeActivity$ConfigCallback follows 500 ms later.
 */
public final class HomeActivity$PreviewTask extends HomeActivity$ConfigCallback {
    public HomeActivity$PreviewTask(HomeActivity activity) {
        super(activity);
    }
}
