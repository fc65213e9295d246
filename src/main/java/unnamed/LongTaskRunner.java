/*
 * Runnable that, when run, passes its stored time to onVideoFrameProcessed on the listener of its
 * screen task.
 */
package unnamed;

public final class LongTaskRunner implements Runnable {
    public final ScreenController.ScreenTask task;
    public final long time;

    public LongTaskRunner(ScreenController.ScreenTask screenTask, long j) {
        this.task = screenTask;
        this.time = j;
    }

    @Override
    public final void run() {
        ScreenController controller = this.task.listener;
        int sdkInt = TaskUtils.SDK_INT;
        controller.onVideoFrameProcessed(this.time);
    }
}
