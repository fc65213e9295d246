/*
 * Handles Tencent X5 QbSdk pre-init callbacks: it shows a toast only when view initialization
 * reports X5 as usable, and core-init completion does nothing.
 */
package unnamed;

import com.fsttaf.viq.R;
import com.tencent.smtt.sdk.QbSdk;

public final class WebViewInitCallback implements QbSdk.PreInitCallback {
    public WebViewInitCallback() {
    }

    @Override
    public void onViewInitFinished(boolean canUseX5) {
        if (canUseX5) {
            ToastLogger.showToastById(R.string.x5webview_enabled);
        }
    }

    @Override
    public void onCoreInitFinished() {
    }
}
