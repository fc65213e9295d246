package com.ixtevex.android.tv.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.App;

import unnamed.AlertDialogBuilder;
import unnamed.BindingActivity;
import unnamed.Bridge;
import unnamed.BridgeMessage;
import unnamed.DialogClickListener;
import unnamed.FocusChangeHandler;
import unnamed.FocusChangeHandler2;
import unnamed.FocusChangeListener;
import unnamed.HttpClientFactory;
import unnamed.NavItemClickListener;
import unnamed.NullChecks;
import unnamed.PreferenceUtils;
import unnamed.ProxyDialogCallback;
import unnamed.RecyclerDialogPresenter;
import unnamed.SiteRepository;
import unnamed.ViewBinding;

/**
 * More settings: danmaku, proxy, DoH and the home navigation items (saved through
 * DialogClickListener, which writes back the vod and live entries and resets the home screen).
 */
public class SettingNavActivity extends BindingActivity implements ProxyDialogCallback, Bridge {

    // Read by the listeners only to load this class.
    public static int defaultFlag;
    public static int navIndex;

    public Binding binding;
    /** The same views; the focus handlers read the hint through it. */
    public Binding navBar;

    @Override
    public ViewBinding getBinding() {
        return navBar = binding = new Binding(getLayoutInflater().inflate(R.layout.activity_setting_nav, null, false));
    }

    @Override
    public void initView() {
        dialog();
    }

    @Override
    public void initEvent() {
        binding.danmu.setOnClickListener(new NavItemClickListener(this, 0));
        binding.proxy.setOnClickListener(new NavItemClickListener(this, 1));
        binding.doh.setOnClickListener(v -> doh());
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
        binding.dohText.setText(NullChecks.getDoh() == null ? getString(R.string.doh_system) : NullChecks.getDoh().name);
    }

    /**
     * The DoH list: the system's resolver, then the servers of the loaded config; the chosen one
     * is marked.
     */
    public void doh() {
        RecyclerDialogPresenter dialog = new RecyclerDialogPresenter(this);
        dialog.adapter.items.add(new BridgeMessage(getString(R.string.doh_system), "", null));
        dialog.adapter.items.addAll(SiteRepository.Holder.instance.doh);
        String url = NullChecks.getDoh() == null ? "" : NullChecks.getDoh().dohUrl();
        for (int i = 0; i < dialog.adapter.items.size(); i++) {
            if (dialog.adapter.items.get(i).dohUrl().equals(url)) dialog.adapter.select = i;
        }
        dialog.show();
    }

    /** The chosen DoH server: stored, and the HTTP client resolves through it from now on. */
    @Override
    public void handle(BridgeMessage doh) {
        PreferenceUtils.putValue("doh", doh.dohUrl().isEmpty() ? "" : App.instance.gson.toJson(doh));
        HttpClientFactory.ClientHolder.INSTANCE.initDns(doh);
        dialog();
    }

    @Override
    public void setProxy(String proxy) {
        PreferenceUtils.putValue("proxy", proxy);
        HttpClientFactory.ClientHolder.INSTANCE.setProxy(proxy);
        dialog();
    }

    public static final class Binding implements ViewBinding {
        public final LinearLayout root, danmu, proxy, doh, save;
        public final TextView title, hint, hintView, proxyText, dohText;

        public Binding(View view) {
            root = (LinearLayout) view;
            danmu = view.findViewById(R.id.danmu);
            proxy = view.findViewById(R.id.proxy);
            doh = view.findViewById(R.id.doh);
            save = view.findViewById(R.id.save);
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
