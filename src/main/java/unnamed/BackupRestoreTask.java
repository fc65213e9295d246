/*
 * Runs one backup-related action chosen by mode: 0 sends the owner an empty message, 1 and any
 * unlisted mode call onFinish, 2 copies the database files and a JSON dump of the preferences into
 * the backup directory, and 3 copies them back and imports the preferences. Both copy paths end by
 * posting a follow-up task built from the same owner through App.post.
 */
package unnamed;

import com.google.gson.Gson;
import com.ixtevex.android.tv.App;

import java.io.File;
import java.util.Objects;

public final class BackupRestoreTask implements Runnable {

    public final AdData owner;
    public final int mode;

    public BackupRestoreTask(AdData action, int mode) {
        this.mode = mode;
        this.owner = action;
    }

    @Override
    public final void run() {
        // Java matches cases by value, so placing default before case 3 does not stop mode 3 from
        // reaching onRestore; modes such as 4 or -1 fall to default and behave like mode 1.
        switch (mode) {
            case 0:
                owner.onMessage("");
                break;

            case 1:
                owner.onFinish();
                break;

            case 2:
                onBackup();
                break;

            default:
                owner.onFinish();
                break;

            case 3:
                onRestore();
        }
    }

    private void onBackup() {
        AdData action = owner;

        // These are the database and its write-ahead log and shared-memory files; saving all three
        // keeps pages not yet checkpointed into the main file.
        File db = App.context.getDatabasePath("tv").getAbsoluteFile();
        File walLog = App.context.getDatabasePath("tv-wal").getAbsoluteFile();
        File shmLog = App.context.getDatabasePath("tv-shm").getAbsoluteFile();

        // Each file is copied only if present and keeps its own name, which is how onRestore finds
        // it again.
        if (db.exists()) FileUtils.copy(db, new File(FileUtils.getBackupDir(), db.getName()));
        if (walLog.exists()) FileUtils.copy(walLog, new File(FileUtils.getBackupDir(), walLog.getName()));
        if (shmLog.exists()) FileUtils.copy(shmLog, new File(FileUtils.getBackupDir(), shmLog.getName()));

        // The preferences are always written, even when no database file exists; the whole map
        // goes out as one JSON object.
        FileUtils.write(new File(FileUtils.getBackupDir(), "tv-pref"), new Gson().toJson(PreferenceUtils.getPrefs().getAll()).getBytes());

        // A null owner fails here rather than inside the posted task; backup posts ActionTask with
        // 0, while restore posts ActionRunner with 4.
        Objects.requireNonNull(action);
        App.post(new ActionTask(action, 0));
    }

    /**
     * Copies the backup files over the live database files under the same names, then imports the
     * preferences. A file missing from the backup is skipped, except that a local journal file is
     * deleted when the database is restored without its matching journal file.
     */
    private void onRestore() {
        AdData action = owner;
        File db = new File(FileUtils.getBackupDir(), "tv");
        File walLog = new File(FileUtils.getBackupDir(), "tv-wal");
        File shmLog = new File(FileUtils.getBackupDir(), "tv-shm");
        File json = new File(FileUtils.getBackupDir(), "tv-pref");

        if (db.exists()) FileUtils.copy(db, App.context.getDatabasePath(db.getName()).getAbsoluteFile());
        if (walLog.exists()) FileUtils.copy(walLog, App.context.getDatabasePath(walLog.getName()).getAbsoluteFile());
        else if (db.exists()) App.context.getDatabasePath(walLog.getName()).getAbsoluteFile().delete();
        if (shmLog.exists()) FileUtils.copy(shmLog, App.context.getDatabasePath(shmLog.getName()).getAbsoluteFile());
        else if (db.exists()) App.context.getDatabasePath(shmLog.getName()).getAbsoluteFile().delete();
        if (json.exists()) PreferenceUtils.importFromFile(json);

        Objects.requireNonNull(action);
        App.post(new ActionRunner(action, 4));
    }
}
