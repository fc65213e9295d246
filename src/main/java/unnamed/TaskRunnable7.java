/*
 * Runs one step on an AdData callback chosen by kind. Kinds 0, 2, 3 and 4 report success, and kind
 * 1 reports an error with an empty message. Any other kind clears the cache directory, then posts
 * a BackupRestoreTask of kind 4 with the same callback.
 */
package unnamed;

import com.ixtevex.android.tv.App;

public final class TaskRunnable7 implements Runnable {

    public final AdData task;
    public final int kind;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                this.task.onSuccess();
                return;
            case 1:
                this.task.onError("");
                return;
            case 2:
                this.task.onSuccess();
                return;
            case 3:
                this.task.onSuccess();
                return;
            case 4:
                this.task.onSuccess();
                return;
            default:
                AdData task = this.task;
                FileUtils.clearDir(FileUtils.getCacheDir());
                // Even with a null task the cache is still cleared; only the follow-up post is
                // skipped.
                if (task != null) {
                    App.post(new BackupRestoreTask(task, 4));
                    return;
                } else {
                    return;
                }
        }
    }

    public TaskRunnable7(AdData adData, int kind) {
        this.kind = kind;
        this.task = adData;
    }
}
