/*
 * Fills the version and description from the intent extras and gives the update button the focus
 * for the remote. Its click goes through ClickListenerB case 12 to dialog. isEnforced reads the
 * intent each time it is needed, so the cancel button's visibility, the close after the download
 * hand-off and the Back handling all follow the same extra.
 */
package com.ixtevex.android.tv.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fsttaf.viq.R;

import unnamed.BindingActivity;
import unnamed.ClickListenerB;
import unnamed.SettingsManager;
import unnamed.ToastLogger;
import unnamed.ViewBinding;

/**
 * Offers the update found by the update check (extras version, desc, enforce). With enforce 1 the
 * update is forced: no cancel, and Back does not close the screen.
 */
public class UpdateActivity extends BindingActivity {

    public static int unusedCode;

    public TextView version;
    public TextView desc;
    public TextView confirm;
    public TextView cancel;

    @Override
    public final ViewBinding getBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_update, null, false);
        version = view.findViewById(R.id.version);
        desc = view.findViewById(R.id.desc);
        confirm = view.findViewById(R.id.confirm);
        cancel = view.findViewById(R.id.cancel);
        // ViewBinding is met with a lambda whose getRoot returns the inflated view; the four views
        // are kept in fields instead of a binding class.
        return () -> view;
    }

    public final boolean isEnforced() {
        // A missing extra reads as 0; only exactly 1 forces, so 2 or -1 counts as optional.
        return getIntent().getIntExtra("enforce", 0) == 1;
    }

    @Override
    public final void initView() {
        version.setText(getIntent().getStringExtra("version"));
        desc.setText(getIntent().getStringExtra("desc"));
        cancel.setVisibility(isEnforced() ? View.GONE : View.VISIBLE);
        confirm.requestFocus();
    }

    @Override
    public final void initEvent() {
        confirm.setOnClickListener(new ClickListenerB(this, 12));
        cancel.setOnClickListener(v -> finish());
    }

    /**
     * The update button: hands the download address of the check to the system. An optional update
     * closes the screen after that; a forced one stays.
     */
    public final void dialog(View view) {
        String url = SettingsManager.Holder.INSTANCE.downloadUrl;
        // Null and empty both stop here with a toast, and the screen stays open even for an
        // optional update.
        if (TextUtils.isEmpty(url)) {
            ToastLogger.showToast("下载地址为空");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // With no app to take the address nothing starts, yet an optional update still closes
        // below.
        if (intent.resolveActivity(getPackageManager()) != null) startActivity(intent);
        if (!isEnforced()) finish();
    }

    @Override
    public final void handleDispatch() {
        if (!isEnforced()) finish();
    }
}
