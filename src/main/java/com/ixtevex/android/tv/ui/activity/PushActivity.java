/*
 * Shows a QR code and the text of an address on the local server for one tab, plus a clip button.
 * start passes the tab index as an Intent extra. initView starts the server singleton, builds the
 * address for that tab, draws it as a 200-pixel QR bitmap and shows the same text under it.
 * initEvent then attaches the clip button's listener.
 */
package com.ixtevex.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.ActionClickListener;
import unnamed.BindingActivity;
import unnamed.PushBinding;
import unnamed.QrCodeEncoder;
import unnamed.ScanServerManager;
import unnamed.ViewBinding;

/**
 * Push: the QR code and address of the local server's page for the given tab, from which a phone
 * sends a URL, and a button that plays the URL on the clipboard.
 */
public class PushActivity extends BindingActivity {

    public PushBinding binding;

    public static void start(Activity activity, int tab) {
        Intent intent = new Intent(activity, PushActivity.class);
        // Read back in initView under the same "tab" key.
        intent.putExtra("tab", tab);
        activity.startActivity(intent);
    }

    @Override
    public final ViewBinding getBinding() {
        // The binding is kept in a field because initView and initEvent both read it, so
        // getBinding must run before them.
        return binding = PushBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initView() {
        ScanServerManager server = ScanServerManager.Holder.INSTANCE;
        // The server is started before the URL is built, every time this screen opens.
        server.startServer();
        // An Intent without the extra falls back to tab 2.
        String url = server.buildTabUrl(getIntent().getIntExtra("tab", 2));
        ((ImageView) binding.code).setImageBitmap(QrCodeEncoder.encode(url, 200, 0));
        ((TextView) binding.info).setText(url);
        // No second address is handed to this screen.
        ((LinearLayout) binding.group).setVisibility(View.GONE);
    }

    /**
     * The clip TextView gets ActionClickListener built with this activity and kind 6.
     */
    @Override
    public final void initEvent() {
        ((TextView) binding.clip).setOnClickListener(new ActionClickListener(this, 6));
    }
}
