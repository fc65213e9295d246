/*
 * Builds a new dialog each time show runs. The saved configs of config.type are listed, the one
 * whose key matches the current config becomes state.position, and a hidden WebView sits under the
 * list in one vertical layout. binding keeps references to both views. A click dismisses the
 * dialog and hands the chosen address to AppEnv to load.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.activity.HomeActivity;
import com.ixtevex.android.tv.ui.custom.CustomRecyclerView;
import com.tencent.smtt.sdk.WebView;

import java.util.List;

/**
 * The home screen's config list: the configs of one type (config.type, 0 the sites) used before,
 * the one in use focused (state.position). Choosing one loads it as the home's start-up does. Back
 * first hides the web page when one is shown (WebViewBackKeyListener).
 */
public final class HomeDialog implements ConfigAdapter.Listener {
    public static final class Config {
        public int type;
    }

    public static final class State {
        public int position;
    }

    public static final class Binding {
        public View secondView;
        public View webView;
    }

    public final HomeActivity activity;
    public final Config config = new Config();
    public final State state = new State();
    public final Binding binding = new Binding();
    public boolean backPressed;
    public AlertDialog dialog;

    public HomeDialog(HomeActivity activity) {
        this.activity = activity;
    }

    public void show() {
        List<CrashLog> items = CrashLog.listByType(config.type);
        CrashLog current = AppEnv.Holder.instance.getConfig();
        for (int i = 0; i < items.size(); i++) {
            // Compares each saved config's key with the current one; if several match, the last
            // wins. With no current config or no match, position keeps its earlier value, which is
            // 0 for a new dialog.
            if (current != null && items.get(i).getKey().equals(current.getKey())) state.position = i;
        }
        CustomRecyclerView list = new CustomRecyclerView(activity, null);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // The rows are the first commit's ConfigAdapter (adapter_config): a config's name (its
        // address when it has none) and, while custom_depot is on, its delete icon.
        ConfigAdapter adapter = new ConfigAdapter(this);
        // The CrashLog list is converted by serializing it with the app's Gson and parsing that
        // text back with SiteEntry.parseList.
        adapter.items = SiteEntry.parseList(App.instance.gson.toJson(items));
        list.setAdapter(adapter);
        WebView web = new WebView(activity);
        web.setWebViewClient(new WebClient());
        // The page starts hidden, so only the list shows until something makes the WebView
        // visible.
        web.setVisibility(View.GONE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(list);
        root.addView(web);
        binding.secondView = list;
        binding.webView = web;
        dialog = new AlertDialogBuilder(activity, 0).setView(root).create();
        dialog.setOnKeyListener(new WebViewBackKeyListener(this));
        dialog.show();
        // View.post runs this after the list is attached and laid out, so work on its rows (kind
        // 3, with this dialog) sees the items already bound.
        list.post(new DispatchRunnable5(this, 3));
    }

    @Override
    public void onItemClick(SiteEntry item) {
        // Dismissed before loading starts, so the dialog does not stay over the home screen while
        // the new config loads.
        dialog.dismiss();
        // The chosen row is rebuilt as a config from its display URL and this dialog's type, and
        // HomeStartupHandler receives the outcome as at start-up.
        AppEnv.Holder.instance.load(CrashLog.of(item.getDisplayUrl(), config.type), new HomeStartupHandler(activity, ""));
    }
}
