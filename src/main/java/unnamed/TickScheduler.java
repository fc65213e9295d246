/*
 * Holds a main-thread handler, the interval and one reusable tick runnable; scheduleNext queues
 * that runnable intervalMs ahead.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Ticks at a fixed interval: SwitchRunnable kind 19 calls the ticker, when one is set, and then
 * schedules the next tick.
 */
public final class TickScheduler {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final long intervalMs;
    public final Runnable tickTask = new SwitchRunnable(this, 19);
    public Ticker ticker;

    public TickScheduler(long intervalMs) {
        this.intervalMs = intervalMs;
    }

    public void scheduleNext() {
        // Removing first leaves at most one tick pending, so repeated calls restart the delay
        // rather than stacking ticks.
        handler.removeCallbacks(tickTask);
        handler.postDelayed(tickTask, intervalMs);
    }
}
