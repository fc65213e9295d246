package unnamed;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

/**
 * The home menu's site picker (mode 0): the sites of the loaded config; the chosen one becomes the
 * home site of this config (the "home_" + config address setting that AppEnv reads) and the home
 * content loads again.
 */
public final class ProgressPopup {
    public final Activity activity;
    public int mode;

    public ProgressPopup(Activity activity) {
        this.activity = activity;
    }

    public final void show() {
        SiteRepository repository = AppEnv.updater.repository;
        List<SiteConfig> sites = repository.getSites();
        if (sites.isEmpty()) {
            ToastLogger.showToast("No sites");
            return;
        }
        String[] names = new String[sites.size()];
        for (int i = 0; i < names.length; i++) names[i] = sites.get(i).getName();
        int checked = sites.indexOf(repository.current());
        new AlertDialogBuilder(activity, 0).setSingleChoiceItems(names, checked, (dialog, which) -> {
            SiteConfig site = sites.get(which);
            repository.home = site;
            PreferenceUtils.putValue("home_" + AppEnv.getDefaultSourceKey(), site.getKey());
            dialog.dismiss();
            DelayedAction.prepare();
            DelayedAction.start();
        }).create().show();
    }
}
