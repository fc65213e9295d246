/*
 * Executor whose mode chooses where a command runs. Mode 0 posts to the main thread, mode 1 runs
 * the command on the caller's thread, and any other mode goes through PostTask with UI-thread
 * traits.
 */
package unnamed;

import java.util.concurrent.Executor;

import org.chromium.base.task.PostTask;

public final class PostMode implements Executor {

    public final int mode;

    public PostMode(int mode) {
        this.mode = mode;
    }

    /**
     * Neither constant uses mode 0, which is reachable only through the constructor.
     */
    public static final PostMode INLINE = new PostMode(1);
    public static final PostMode POST_TO_UI = new PostMode(2);

    @Override
    public final void execute(Runnable command) {
        switch (mode) {
            case 0:
                MainThreadPoster.getInstance().postToMainThread(command);

                break;
            case 1:
                command.run();
                break;
            default: {

                                     int flag = AsyncTaskBase.defaultFlag;
            // POST_TO_UI (mode 2) reaches this branch along with every other mode.
            PostTask.do__4(UiTaskTraits.UI_THREAD, command);

            break;
            }
        }
    }
}
