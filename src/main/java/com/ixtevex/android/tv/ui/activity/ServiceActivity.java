/*
 * Shows where the app's local server can be reached. initView starts the server through
 * ScanServerManager, builds the address for the "tab" extra, and puts that address both into a QR
 * bitmap and into a text line. getBinding wires the open and clip buttons to their listeners.
 */
package com.ixtevex.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fsttaf.viq.R;

import unnamed.ActionClickListener;
import unnamed.BindingActivity;
import unnamed.ClickListenerB;
import unnamed.QrCodeEncoder;
import unnamed.ScanServerManager;
import unnamed.ViewBinding;

/**
 * The local service page: the address of the app's local server for the "tab" extra (2 when none)
 * as a QR code and text, a button that opens it, and one that plays the clipboard's URL.
 */
public class ServiceActivity extends BindingActivity {

    public static int unusedCode;

    public ImageView code;
    public TextView info;

    /**
     * Opens this screen without a "tab" extra, so initView falls back to 2.
     */
    public static void device(Activity activity) {
        activity.startActivity(new Intent(activity, ServiceActivity.class));
    }

    @Override
    public final ViewBinding getBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_service, null, false);
        code = view.findViewById(R.id.code);
        info = view.findViewById(R.id.info);
        view.findViewById(R.id.open).setOnClickListener(new ActionClickListener(this, 7));
        view.findViewById(R.id.clip).setOnClickListener(new ClickListenerB(this, 11));
        // getRoot of the returned binding always gives the inflated view. code and info are set
        // before this, so initView can fill them.
        return () -> view;
    }

    @Override
    public final void initView() {
        ScanServerManager server = ScanServerManager.Holder.INSTANCE;
        server.startServer();
        String url = server.buildTabUrl(getIntent().getIntExtra("tab", 2));
        code.setImageBitmap(QrCodeEncoder.encode(url, 200, 0));
        info.setText(url);
    }
}
