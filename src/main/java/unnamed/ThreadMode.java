/*
 * Executor whose mode chooses the thread: mode 0 hands the command to the main-thread poster's
 * holder executor, and every other mode runs it at once.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ThreadMode implements Executor {

    public final int mode;

    public ThreadMode(int mode) {
        this.mode = mode;
    }

    public static final ThreadMode MAIN_THREAD = new ThreadMode(0);
    public static final ThreadMode INLINE = new ThreadMode(1);
    public static final ThreadMode SAME_THREAD = new ThreadMode(2);

    @Override
    public final void execute(Runnable command) {
        switch (mode) {
            case 0:
                // This uses whichever holder MainThreadPoster currently has.
                MainThreadPoster.getInstance().holder.executor.execute(command);
                break;
            case 1:
            // INLINE, SAME_THREAD and any unknown mode all run the command synchronously on the
            // calling thread.
            default:
            command.run();
            break;
        }
    }
}
