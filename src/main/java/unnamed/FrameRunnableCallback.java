/*
 * Adapts a Runnable to a Choreographer frame callback, running it on that frame and ignoring the
 * frame time.
 */
package unnamed;

import android.view.Choreographer;

public final class FrameRunnableCallback implements Choreographer.FrameCallback {
    public final Runnable task;

    public FrameRunnableCallback(Runnable task) {
        this.task = task;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        this.task.run();
    }
}
