/*
 * Runnable tied to one VideoActivity; running it passes a DispatchRunnable6, built from this
 * object with code 24, to that activity's runOnUiThread, so the work happens on the main thread.
 */
package com.ixtevex.android.tv.ui.activity;

import unnamed.DispatchRunnable6;

/**
 * Timed task of VideoActivity: hides its status overlay on the UI thread (DispatchRunnable6 24).
 */
public final class VideoActivity$ViewTask implements Runnable {
    public final VideoActivity activity;

    public VideoActivity$ViewTask(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.runOnUiThread(new DispatchRunnable6(this, 24));
    }
}
