/*
 * Handles key presses on a HomeDialog so that back first hides its web view before anything else.
 * While the web view is hidden, back sets the dialog's backPressed flag and still lets the dialog
 * handle the key.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import com.tencent.smtt.sdk.WebView;

import java.util.Objects;

public final class WebViewBackKeyListener
implements DialogInterface.OnKeyListener {
    public final HomeDialog owner;

    public WebViewBackKeyListener(HomeDialog homeDialog) {
        this.owner = homeDialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int n, KeyEvent keyEvent) {
        HomeDialog homeDialog = this.owner;
        Objects.requireNonNull(homeDialog);
        // 4 is Android's back key code and 0 is ACTION_DOWN, so only the press, not the release,
        // is acted on.
        if (n == 4 && keyEvent.getAction() == 0) {
            // Visibility 0 means VISIBLE; consuming the event here hides only the web view and
            // keeps the dialog open.
            if (((WebView)homeDialog.binding.webView).getVisibility() == 0) {
                ((WebView)homeDialog.binding.webView).setVisibility(View.GONE);
                return true;
            }
            if (!homeDialog.backPressed) {
                homeDialog.backPressed = true;
            }
        }
        // Returning false leaves the key to the dialog's default handling, including back presses
        // once the web view is hidden.
        return false;
    }
}
