/*
 * Posted with its own class as token, so showOverlay can cancel a pending one. runOnUiThread runs
 * the hide at once when already on the UI thread.
 */
package com.ixtevex.android.tv.ui.activity;

import unnamed.DispatchRunnable6;

/**
 * Timed task of Video1Activity: hides its control overlay on the UI thread (DispatchRunnable6 23).
 */
public final class Video1Activity$ViewTask implements Runnable {
    public final Video1Activity activity;

    public Video1Activity$ViewTask(Video1Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.runOnUiThread(new DispatchRunnable6(this, 23));
    }
}
