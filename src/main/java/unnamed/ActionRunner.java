/*
 * A Runnable that calls onFinish on the AdData it holds; run does the same for every kind.
 */
package unnamed;

/**
 * Posted to the main thread when the restore of BackupRestoreTask is done (kind 4); it tells the
 * job's callback that it finished.
 */
public final class ActionRunner implements Runnable {
    public final AdData action;
    public final int kind;

    public ActionRunner(AdData action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public final void run() {
        action.onFinish();
    }
}
