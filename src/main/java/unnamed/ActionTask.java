/*
 * Calls onFinish of its AdData when run; the kind given at construction does not change what run
 * does.
 */
package unnamed;

/**
 * Posted to the main thread when a background job of BackupRestoreTask is done (kind 0: the
 * backup); it tells the job's callback that it finished.
 */
public final class ActionTask implements Runnable {
    public final AdData action;
    public final int kind;

    public ActionTask(AdData action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public final void run() {
        action.onFinish();
    }
}
