/*
 * Snapshots the repository's sites at construction, builds a HomeMenuAdapter over their names in
 * the same order, and wraps a MenuDialogBinding in an AlertDialog. A pick dismisses the dialog,
 * stores the site as home both in memory and in preferences, then restarts the home load through
 * DelayedAction.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The custom settings' home site choice (SettingClickListener2 kind 4): the sites of the loaded
 * config in a list, as the home menu's site picker (ProgressPopup) offers them; the chosen one
 * becomes the home site of this config and the home content loads again. Without a loaded config
 * the list is empty and the caller does not show it. DialogTask kind 1 moves the focus to the
 * current site.
 */
public final class ListOptionDialog implements HomeMenuAdapter.OnItemSelectedListener {
    public final Activity activity;
    public final List<SiteConfig> sites;
    public final MenuDialogBinding binding;
    public final HomeMenuAdapter adapter;
    public final AlertDialog alert;

    public ListOptionDialog(Activity activity) {
        this.activity = activity;
        // Read only once; positions from the adapter index into this list, so a config loaded
        // later is not reflected here.
        this.sites = AppEnv.updater.repository.getSites();
        List<String> names = new ArrayList<>();
        for (SiteConfig site : sites) names.add(site.getName());
        this.adapter = new HomeMenuAdapter(this, names);
        this.binding = MenuDialogBinding.inflate(LayoutInflater.from(activity));
        this.alert = new AlertDialogBuilder(activity, 0).setView(binding.root).create();
    }

    /** The position of the current home site; 0 when it is not in the list. */
    public int getSelected() {
        // indexOf gives -1 for a current site not in the list, and Math.max turns that -1 into 0,
        // the first row.
        return Math.max(0, sites.indexOf(AppEnv.updater.repository.current()));
    }

    @Override
    public void onItemSelected(int position) {
        alert.dismiss();
        SiteConfig site = sites.get(position);
        AppEnv.updater.repository.home = site;
        // The preference key includes the default source key, so each source keeps its own home.
        // The stored value is the site's key, not its position.
        PreferenceUtils.putValue("home_" + AppEnv.getDefaultSourceKey(), site.getKey());
        DelayedAction.prepare();
        DelayedAction.start();
    }
}
