/*
 * Builds the confirmation that Back raises on the home screen and shows it. The title, the text,
 * the QR image and both buttons are filled in before dialog.show(), so the user only ever sees the
 * finished dialog. Each call builds a new NotifyDialog, so nothing carries over from an earlier
 * Back press.
 */
package com.ixtevex.android.tv.ui.activity;

import android.view.View;

import com.fsttaf.viq.R;

import unnamed.ClickListenerB;
import unnamed.NotifyDialog;
import unnamed.QrCodeEncoder;

/** Asked on Back at the home: the release address as a QR code, leave (ClickListenerB kind 16) or stay. */
public final class HomeActivity$ExitDialog {
    public final HomeActivity this$0;

    public HomeActivity$ExitDialog(HomeActivity activity) {
        this.this$0 = activity;
    }

    public final void show() {
        // The listener ties the dialog to this object, which is how the leave button reaches the
        // activity.
        NotifyDialog dialog = new NotifyDialog(this$0, new HomeActivity$ExitDialog$Listener(this));
        dialog.binding.title.setText(R.string.home_exit_title);
        dialog.binding.text.setText(R.string.home_exit_text);
        String url = dialog.getReleaseUrl();
        // With no release address the QR view is hidden, and an empty string is never encoded.
        if (url.isEmpty()) dialog.binding.code.setVisibility(View.GONE);
        else dialog.binding.code.setImageBitmap(QrCodeEncoder.encode(url, 200, 1));
        dialog.binding.positive.setOnClickListener(new ClickListenerB(dialog, 16));
        // Stay only dismisses the dialog; the home stays open and a later Back builds a new
        // dialog.
        dialog.binding.negative.setOnClickListener(v -> dialog.dialog.dismiss());
        dialog.dialog.show();
    }
}
