/*
 * Logs each install and download event of the SDK to the "lt1" logger and, when installation
 * finishes with code 200, initializes the X5 environment with the callback given at construction.
 */
package unnamed;

import com.ixtevex.android.tv.App;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;

public final class X5InstallListener implements TbsListener {
    public final QbSdk.PreInitCallback callback;

    @Override
    public final void onInstallFinish(int code) {
        LoggerRegistry.getLogger("lt1").write("onInstallFinish:"+code);
        // Any other install code is only logged, and no initialization is attempted.
        if (code == 200) {
            QbSdk.initX5Environment(App.context, callback);
        }
    }

    @Override
    public final void onDownloadFinish(int code) {
        LoggerRegistry.getLogger("lt1").write("onDownloadFinish:"+code);
    }

    @Override
    public final void onDownloadProgress(int progress) {
        LoggerRegistry.getLogger("lt1").write("onDownloadProgress:"+progress);
    }

    public X5InstallListener(final QbSdk.PreInitCallback callback) {
        this.callback = callback;
    }
}
