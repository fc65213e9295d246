/*
 * Builds the more settings screen. initView reads the stored navigation mask, adds one row per
 * NAV_ITEMS entry and fills the proxy, DoH and row texts. Rows are edited only in navMask, through
 * applyState and refresh, until the confirmed save. Choosing a DoH server stores it, points the
 * HTTP client at it and reloads the config through AppEnv, while the proxy dialog answers through
 * setProxy. Both end in dialog() so the texts match what was stored.
 */
package com.ixtevex.android.tv.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.App;

import unnamed.AlertDialogBuilder;
import unnamed.AppEnv;
import unnamed.BindingActivity;
import unnamed.Bridge;
import unnamed.BridgeMessage;
import unnamed.DialogClickListener;
import unnamed.FocusChangeHandler;
import unnamed.FocusChangeHandler2;
import unnamed.FocusChangeListener;
import unnamed.HttpClientFactory;
import unnamed.NavActivityCallback;
import unnamed.NavItemClickListener;
import unnamed.NullChecks;
import unnamed.PreferenceUtils;
import unnamed.ProxyDialogCallback;
import unnamed.RecyclerDialogPresenter;
import unnamed.SiteModeClickListener;
import unnamed.SiteModeHost;
import unnamed.SiteRepository;
import unnamed.ToastLogger;
import unnamed.ViewBinding;

/**
 * More settings: danmaku, proxy, DoH and the home navigation items (saved through
 * DialogClickListener, which writes back the vod and live entries and resets the home screen).
 * A navigation row turns its home entry on or off (SiteModeClickListener kind 1); the choice is
 * kept in navMask until the save stores it as "home_nav" (Utils.saveState).
 */
public class SettingNavActivity extends BindingActivity implements ProxyDialogCallback, Bridge, SiteModeHost {

    /** The home's navigation entries, in the order of HomeActivity.navigation(); bit i is entry i. */
    public static final int[] NAV_ITEMS = {R.string.home_search, R.string.home_live, R.string.home_history,
            R.string.home_push, R.string.home_ranking, R.string.home_user, R.string.home_service,
            R.string.home_theme, R.string.home_city, R.string.home_config};

    // Read by the listeners only to load this class.
    public static int defaultFlag;
    /**
     * Index of the focused row taken by the last applyState, or -1 when focus was elsewhere. It is
     * static, so it is shared across instances.
     */
    public static int navIndex;

    public Binding binding;
    /** The same views; the focus handlers read the hint through it. */
    public Binding navBar;
    /** The navigation entries chosen on this screen, not yet saved. */
    public int navMask;

    @Override
    public ViewBinding getBinding() {
        return navBar = binding = new Binding(getLayoutInflater().inflate(R.layout.activity_setting_nav, null, false));
    }

    @Override
    public void initView() {
        // The working copy starts from the stored mask, so leaving without saving keeps the old
        // choice.
        navMask = NullChecks.getHomeNav();
        // Rows are added in NAV_ITEMS order, so child i of navItems is bit i. They get their text
        // only in refresh below.
        for (int name : NAV_ITEMS) {
            TextView row = (TextView) getLayoutInflater().inflate(R.layout.item_setting_nav, binding.navItems, false);
            // Every row shares kind 1; applyState finds the row by focus, not by the listener.
            row.setOnClickListener(new SiteModeClickListener(this, 1));
            binding.navItems.addView(row);
        }
        dialog();
        refresh();
    }

    @Override
    public void initEvent() {
        binding.danmu.setOnClickListener(new NavItemClickListener(this, 0));
        binding.proxy.setOnClickListener(new NavItemClickListener(this, 1));
        binding.doh.setOnClickListener(v -> doh());
        // Only the positive button of the confirmation saves. Cancelling leaves navMask unsaved
        // but still shown.
        binding.save.setOnClickListener(v -> new AlertDialogBuilder(this, 0).setTitle(R.string.setting_nav_save)
                .setPositiveButton(R.string.dialog_positive, new DialogClickListener(this, 1))
                .setNegativeButton(R.string.dialog_negative, null).show());
        binding.danmu.setOnFocusChangeListener(new FocusChangeListener(this, 1));
        binding.proxy.setOnFocusChangeListener(new FocusChangeHandler(this, 0));
        binding.save.setOnFocusChangeListener(new FocusChangeHandler2(this, 1));
    }

    /** Shows the stored values again (also after a config load). */
    public void dialog() {
        binding.proxyText.setText(NullChecks.writer());
        // With no stored DoH this shows the system label; otherwise it shows the stored server's
        // name.
        binding.dohText.setText(NullChecks.getDoh() == null ? getString(R.string.doh_system) : NullChecks.getDoh().name);
    }

    /**
     * The DoH list: the system's resolver, then the servers of the loaded config; the chosen one
     * is marked.
     */
    public void doh() {
        RecyclerDialogPresenter dialog = new RecyclerDialogPresenter(this);
        // The system entry has an empty URL and sits at index 0, so with no stored DoH the empty
        // url below selects it.
        dialog.adapter.items.add(new BridgeMessage(getString(R.string.doh_system), "", null));
        dialog.adapter.items.addAll(SiteRepository.Holder.instance.doh);
        String url = NullChecks.getDoh() == null ? "" : NullChecks.getDoh().dohUrl();
        // The loop does not stop at a match, so if two entries share the stored URL the later
        // index is selected. For example, a match at 0 and 3 selects 3.
        for (int i = 0; i < dialog.adapter.items.size(); i++) {
            if (dialog.adapter.items.get(i).dohUrl().equals(url)) dialog.adapter.select = i;
        }
        dialog.show();
    }

    /** The chosen DoH server: stored, and the HTTP client resolves through it from now on. */
    @Override
    public void handle(BridgeMessage doh) {
        // The system choice, whose URL is empty, is stored as an empty string; any other server is
        // stored as its JSON.
        PreferenceUtils.putValue("doh", doh.dohUrl().isEmpty() ? "" : App.instance.gson.toJson(doh));
        HttpClientFactory.ClientHolder.INSTANCE.initDns(doh);
        dialog();
        // The sites of the config in use are fetched again through the chosen resolver (not read
        // back from the saved text).
        ToastLogger.showLoading(this);
        AppEnv env = AppEnv.Holder.instance;
        // The config load is handed to App.execute, and NavActivityCallback gets the result.
        App.execute(() -> env.loadConfig(new NavActivityCallback(this)));
    }

    /** Shows each navigation row as chosen (activated) or not. */
    @Override
    public void refresh() {
        for (int i = 0; i < NAV_ITEMS.length; i++) {
            // Bit i of navMask is row i. With navMask 5 (binary 101), rows 0 and 2 are on, so
            // search and history show on.
            boolean on = (navMask & 1 << i) != 0;
            // getChildAt(i) relies on initView having added exactly one row per NAV_ITEMS entry,
            // in order.
            TextView row = (TextView) binding.navItems.getChildAt(i);
            row.setActivated(on);
            row.setText(getString(NAV_ITEMS[i]) + ": " + getString(on ? R.string.setting_on : R.string.setting_off));
        }
    }

    /** The focused navigation row is turned on (1) or off (0). */
    @Override
    public void applyState(int state) {
        navIndex = binding.navItems.indexOfChild(binding.navItems.getFocusedChild());
        if (navIndex < 0) return;
        // Sets or clears the focused bit. Mask 5 with index 1 and state 1 gives 7; mask 5 with
        // index 0 and state 0 gives 4. Any state other than 1 clears the bit.
        navMask = state == 1 ? navMask | 1 << navIndex : navMask & ~(1 << navIndex);
        refresh();
    }

    @Override
    public void setProxy(String proxy) {
        // Stored before the client changes, and dialog() then refreshes the texts.
        PreferenceUtils.putValue("proxy", proxy);
        HttpClientFactory.ClientHolder.INSTANCE.setProxy(proxy);
        dialog();
    }

    /**
     * One lookup by id of activity_setting_nav's views. The root must be a LinearLayout for the
     * cast.
     */
    public static final class Binding implements ViewBinding {
        public final LinearLayout root, danmu, proxy, doh, save, navItems;
        public final TextView title, hint, hintView, proxyText, dohText;

        public Binding(View view) {
            root = (LinearLayout) view;
            danmu = view.findViewById(R.id.danmu);
            proxy = view.findViewById(R.id.proxy);
            doh = view.findViewById(R.id.doh);
            save = view.findViewById(R.id.save);
            navItems = view.findViewById(R.id.navItems);
            title = view.findViewById(R.id.title);
            hint = view.findViewById(R.id.hint);
            hintView = view.findViewById(R.id.hintView);
            proxyText = view.findViewById(R.id.proxyText);
            dohText = view.findViewById(R.id.dohText);
        }

        @Override
        public View getRoot() {
            return root;
        }
    }
}
