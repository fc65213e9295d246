/*
 * Builds the main settings screen and routes its rows. initView fills the value texts through
 * refresh, and initEvent attaches the click and long-click listeners. The backup, restore and
 * config paths all end in refresh, so the texts follow the stored state. Long work goes through
 * App.execute with a loading indicator, and the AdData callbacks dismiss it. restore closes the
 * database, clears the cached config and then passes the config to onResult, which loads it
 * through AppEnv or, for a live source, through AdController.
 */
package com.ixtevex.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.db.AppDatabase;

import unnamed.AdController;
import unnamed.AdData;
import unnamed.AppEnv;
import unnamed.BackupRestoreTask;
import unnamed.BindingActivity;
import unnamed.CrashLog;
import unnamed.DelayedAction;
import unnamed.DialogHost;
import unnamed.NullChecks;
import unnamed.PreferenceUtils;
import unnamed.SettingActionTask;
import unnamed.SettingClickListener;
import unnamed.SettingClickListener3;
import unnamed.SettingLongClickListener;
import unnamed.SettingLongClickListener2;
import unnamed.SettingsManager;
import unnamed.ToastLogger;
import unnamed.ViewBinding;

/**
 * The main settings screen: sources (vod, live, wallpaper), player kind, cache, backup and restore,
 * the custom and more settings screens, and the update check. Its rows hand their work to the
 * first commit's listeners and tasks.
 */
public class SettingActivity extends BindingActivity implements DialogHost {

    // Read by the listeners only to load this class.
    public static int mode;
    public static int flag;
    public static int FLAGS;
    public static int settingFlag;
    public static int initFlag;

    /**
     * Set by getBinding. initView, initEvent and refresh all read it, so they need getBinding to
     * have run first.
     */
    public Binding binding;
    /** The vod source dialog opens only while this is set. */
    public boolean canSelect = true;
    public int selectType;
    public int dialogType;
    public int dialogMode;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }

    @Override
    public ViewBinding getBinding() {
        return binding = new Binding(getLayoutInflater().inflate(R.layout.activity_setting, null, false));
    }

    @Override
    public void initView() {
        // If the package lookup throws, the exception is dropped and the version text keeps
        // whatever the layout gives it.
        try {
            binding.versionText.setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (Exception ignored) {
        }
        refresh();
    }

    @Override
    public void initEvent() {
        // Each row reuses a shared listener class, and the number picks the action. The same class
        // with 0 to 6 covers the vod, live, wall, player, cache, storage and version clicks.
        binding.vod.setOnClickListener(new SettingClickListener(this, 0));
        binding.vod.setOnLongClickListener(new SettingClickListener3(this, 0));
        binding.live.setOnClickListener(new SettingClickListener(this, 1));
        binding.live.setOnLongClickListener(new SettingLongClickListener2(this, 0));
        binding.wall.setOnClickListener(new SettingClickListener(this, 2));
        binding.wall.setOnLongClickListener(new SettingClickListener3(this, 1));
        binding.player.setOnClickListener(new SettingClickListener(this, 3));
        binding.cache.setOnClickListener(new SettingClickListener(this, 4));
        binding.storage.setOnClickListener(new SettingClickListener(this, 5));
        // Long clicks go to separate listener classes, whose numbers count independently of the
        // click ones.
        binding.name.setOnLongClickListener(new SettingLongClickListener(this, 0));
        binding.backup.setOnClickListener(v -> backup());
        binding.backup.setOnLongClickListener(new SettingLongClickListener2(this, 1));
        binding.restore.setOnClickListener(v -> restore());
        binding.custom.setOnClickListener(v -> startActivity(new Intent(this, SettingCustomActivity.class)));
        binding.more.setOnClickListener(v -> startActivity(new Intent(this, SettingNavActivity.class)));
        binding.version.setOnClickListener(new SettingClickListener(this, 6));
        binding.version.setOnLongClickListener(new SettingLongClickListener(this, 1));
        binding.update.setOnLongClickListener(new SettingLongClickListener(this, 2));
    }

    /** Shows the stored values again. */
    public final void refresh() {
        binding.vodText.setText(AppEnv.getDefaultValue());
        binding.nameText.setText(AdController.Holder.instance.getSource().getName());
        // The stored player kind is used directly as an index into select_player_ui, so a value
        // outside that array throws ArrayIndexOutOfBoundsException.
        binding.playerText.setText(getResources().getStringArray(R.array.select_player_ui)[getChoice()]);
        binding.cacheSizeText.setText(AppDatabase.getCacheSize());
        binding.backupText.setText(AppDatabase.getBackupText());
    }

    /** The player kind, which the choice dialog starts with (the same setting as NullChecks.getPlayerUi). */
    public int getChoice() {
        return NullChecks.getPlayerUi();
    }

    /** Copies the database and the preferences into the backup folder. */
    public final void backup() {
        ToastLogger.showLoading(this);
        // backup passes 2 and restore passes 3 to the same BackupRestoreTask, each with its own
        // callback.
        App.execute(new BackupRestoreTask(new SettingActionTask(this), 2));
    }

    /**
     * Brings back the database and the preferences from the backup folder. The database is closed
     * first, so that the next access opens the restored file.
     */
    public final void restore() {
        // When that file is missing, the method returns before any loading indicator or database
        // close, so nothing on screen changes.
        if (!AppDatabase.getDatabaseFile().exists()) return;
        ToastLogger.showLoading(this);
        AppDatabase.get().close();
        App.execute(new BackupRestoreTask(new AdData() {
            @Override
            public void onSuccess() {
                ToastLogger.dismissLoading();
                // The config and the live source in use are read again from the restored file, and
                // the config loads.
                AppEnv.Holder.instance.config = null;
                AdController.Holder.instance.clearLives().reload();
                // refresh runs before the config load, so the restored values show at once.
                // onResult then shows its own loading indicator and refreshes again when the load
                // succeeds.
                onTaskFinished();
                onResult(AppEnv.Holder.instance.getConfig());
            }
        }, 3));
    }

    /** A backup, restore or cache task has finished. */
    public void onTaskFinished() {
        refresh();
    }

    /** The update check has started. */
    public void onUpdateCheckStart() {
        ToastLogger.showToast(getString(R.string.update_check));
    }

    /** The update check found a newer version: its page opens over this screen. */
    public void onUpdateResult(CrashLog result) {
        // The result itself is not read; the same start call as driver opens the page.
        SettingsManager.Holder.INSTANCE.start(this);
    }

    /**
     * The config dialog gave a live source (the Live source row, type 1) or a site config: it loads,
     * and this screen, and the home for a site config, show it.
     */
    @Override
    public void onResult(CrashLog config) {
        // Both paths of the callback dismiss this indicator, whether the load succeeds or fails.
        ToastLogger.showLoading(this);
        AdData callback = new AdData() {
            @Override
            public void onSuccess() {
                ToastLogger.dismissLoading();
                refresh();
                // A live source ends here after refresh; only a site config goes on to the delayed
                // action.
                if (config.type == 1) return;
                // On each successful site config load, the delayed action is cancelled before it
                // is scheduled again.
                DelayedAction.cancel();
                DelayedAction.schedule();
            }

            @Override
            public void onError(String message) {
                ToastLogger.dismissLoading();
                // The loader's error text is shown as given, and the screen keeps its old values
                // because refresh is not called.
                ToastLogger.showToast(message);
            }
        };
        // The type decides the loader: 1 goes to AdController.refresh and any other value to
        // AppEnv's load, both with the same callback.
        if (config.type == 1) {
            // A live source entered here stays over later site config loads (AppEnv.parseConfig).
            PreferenceUtils.putValue("live_entered", true);
            AdController.refresh(config, callback);
        } else AppEnv.Holder.instance.load(config, callback);
    }

    /** Runs the update check again. */
    public void driver() {
        SettingsManager.Holder.INSTANCE.start(this);
    }

    /**
     * Holds the rows and their value texts, looked up once by id from the inflated layout.
     */
    public static final class Binding implements ViewBinding {
        public final LinearLayout root;
        public final LinearLayout vod, live, wall, name, player, cache, storage, backup, restore, custom, more, version,
                update;
        public final TextView vodText, nameText, playerText, cacheSizeText, backupText, versionText;

        public Binding(View view) {
            // The cast fails with ClassCastException if activity_setting's root is not a
            // LinearLayout.
            root = (LinearLayout) view;
            vod = view.findViewById(R.id.vod);
            live = view.findViewById(R.id.live);
            wall = view.findViewById(R.id.wall);
            name = view.findViewById(R.id.name);
            player = view.findViewById(R.id.player);
            cache = view.findViewById(R.id.cache);
            storage = view.findViewById(R.id.storage);
            backup = view.findViewById(R.id.backup);
            restore = view.findViewById(R.id.restore);
            custom = view.findViewById(R.id.custom);
            more = view.findViewById(R.id.more);
            version = view.findViewById(R.id.version);
            update = view.findViewById(R.id.update);
            vodText = view.findViewById(R.id.vodText);
            nameText = view.findViewById(R.id.nameText);
            playerText = view.findViewById(R.id.playerText);
            cacheSizeText = view.findViewById(R.id.cacheSizeText);
            backupText = view.findViewById(R.id.backupText);
            versionText = view.findViewById(R.id.versionText);
        }

        @Override
        public View getRoot() {
            return root;
        }
    }
}
