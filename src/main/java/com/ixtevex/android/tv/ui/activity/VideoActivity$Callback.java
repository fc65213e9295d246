/*
 * Runnable that keeps a player binding in a public field and, when run, does nothing but pass a
 * new SwitchRunnable, built from this object with code 25, to App.post.
 */
package com.ixtevex.android.tv.ui.activity;

import com.ixtevex.android.tv.App;

import unnamed.PlayerBinding;
import unnamed.SwitchRunnable;

/**
 * Callback of VideoActivity that holds the screen's binding: when it runs, the control panel is
 * hidden on the UI thread (SwitchRunnable 25).
 */
public final class VideoActivity$Callback implements Runnable {
    public final PlayerBinding val$binding;

    public VideoActivity$Callback(PlayerBinding binding) {
        this.val$binding = binding;
    }

    @Override
    public final void run() {
        App.post(new SwitchRunnable(this, 25));
    }
}
