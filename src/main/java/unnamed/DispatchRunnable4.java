/*
 * A Runnable that forwards one MediaLoadData event to the controller's AnalyticsCollector. The
 * pair carries an Integer and a MediaPeriodId, and action picks the callback: 0 calls
 * onUpstreamDiscarded and any other value calls onDownstreamFormatChanged.
 */
package unnamed;

import android.util.Pair;

import androidx.media3.exoplayer.analytics.AnalyticsCollector;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;

import java.util.Objects;

public final class DispatchRunnable4 implements Runnable {
    public final int action;
    public final PlayerListController.PlayerListTask task;
    public final Pair pair;
    public final MediaLoadData event;

    public DispatchRunnable4(PlayerListController.PlayerListTask playerListTask, Pair pair, MediaLoadData event, int action) {
        this.action = action;
        this.task = playerListTask;
        this.pair = pair;
        this.event = event;
    }

    @Override
    public final void run() {
        // The action selects which processor callback receives the pair.
        switch (this.action) {
            case 0: {
                AnalyticsCollector processor = this.task.controller.eventProcessor;
                // Unboxing pair.first throws a NullPointerException if it is null; the period id
                // is null-checked explicitly before dispatch.
                int position = (Integer) this.pair.first;
                MediaSource.MediaPeriodId listener = (MediaSource.MediaPeriodId) this.pair.second;
                Objects.requireNonNull(listener);
                processor.onUpstreamDiscarded(position, listener, this.event);
                return;
            }
            default:
                // Every action other than 0 lands here, and the period id is passed without a null
                // check.
                this.task.controller.eventProcessor.onDownstreamFormatChanged((Integer) this.pair.first, (MediaSource.MediaPeriodId) this.pair.second, this.event);
                return;
        }
    }
}
