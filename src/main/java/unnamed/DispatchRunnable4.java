package unnamed;

import android.util.Pair;

import java.util.Objects;

public final class DispatchRunnable4 implements Runnable {
    public final int action;
    public final PlayerListController.PlayerListTask task;
    public final Pair pair;
    public final EventContext event;

    public DispatchRunnable4(PlayerListController.PlayerListTask playerListTask, Pair pair, EventContext event, int action) {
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
                PlayerEventProcessor processor = this.task.controller.eventProcessor;
                // Unboxing throws if pair.first is null.
                int position = (Integer) this.pair.first;
                ListenerRegistry.PlayerListener listener = (ListenerRegistry.PlayerListener) this.pair.second;
                // Only this branch rejects a null listener; the default branch passes it through
                // unchecked.
                Objects.requireNonNull(listener);
                processor.notifyListener(position, listener, this.event);
                return;
            }
            // Every action other than 0 reports failure.
            default:
                this.task.controller.eventProcessor.onFailure((Integer) this.pair.first, (ListenerRegistry.PlayerListener) this.pair.second, this.event);
                return;
        }
    }
}
