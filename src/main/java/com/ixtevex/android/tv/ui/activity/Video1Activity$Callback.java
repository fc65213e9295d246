/*
 * Posted on the ticker by search one second after the progress appears; run does not touch the
 * view itself but hands the hiding task to App.post.
 */
package com.ixtevex.android.tv.ui.activity;

import com.ixtevex.android.tv.App;

import unnamed.DispatchRunnable3;

/**
 * Callback of Video1Activity that holds the screen: when it runs, the loading progress is hidden on
 * the UI thread (DispatchRunnable3 27).
 */
public final class Video1Activity$Callback implements Runnable {
    public final Video1Activity val$owner;

    public Video1Activity$Callback(Video1Activity owner) {
        this.val$owner = owner;
    }

    @Override
    public final void run() {
        App.post(new DispatchRunnable3(this, 27));
    }
}
