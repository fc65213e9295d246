/*
 * show builds the site list dialog and onItemClick applies the clicked site. dialog is set by show
 * and must exist before a click arrives.
 */
package unnamed;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixtevex.android.tv.ui.custom.CustomRecyclerView;

import java.util.List;

/**
 * The home menu's site picker (mode 0): the sites of the loaded config in the first commit's
 * SelectableAdapter (adapter_site, its selectionMode is this mode); the chosen one becomes the
 * home site of this config (the "home_" + config address setting that AppEnv reads) and the home
 * content loads again.
 */
public final class ProgressPopup implements SelectableAdapter.SelectionListener {
    public final Activity activity;
    public int mode;
    public AlertDialog dialog;

    public ProgressPopup(Activity activity) {
        this.activity = activity;
    }

    public final void show() {
        List<SiteConfig> sites = AppEnv.updater.repository.getSites();
        // With no sites no dialog is built, so onItemClick can't run.
        if (sites.isEmpty()) {
            ToastLogger.showToast("No sites");
            return;
        }
        SelectableAdapter adapter = new SelectableAdapter(this);
        adapter.selectionMode = mode;
        CustomRecyclerView list = new CustomRecyclerView(activity, null);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        dialog = new AlertDialogBuilder(activity, 0).setView(list).create();
        dialog.show();
        // Passes the current site's row to the list. When the current site is not in the list,
        // indexOf gives -1, which Math.max turns into row 0.
        list.thread(Math.max(0, sites.indexOf(AppEnv.updater.repository.current())));
    }

    @Override
    public void onItemClick(SiteConfig site) {
        dialog.dismiss();
        // The site is kept in memory and stored under a key for each config, so each config
        // remembers its own home site. After that the home content is prepared and then started,
        // in that order.
        AppEnv.updater.repository.home = site;
        PreferenceUtils.putValue("home_" + AppEnv.getDefaultSourceKey(), site.getKey());
        DelayedAction.prepare();
        DelayedAction.start();
    }
}
