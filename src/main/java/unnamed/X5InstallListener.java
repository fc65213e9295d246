package unnamed;

import com.ixtevex.android.tv.App;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;

/**
 * Logs install and download events. Only a successful install leads to environment setup.
 */
public final class X5InstallListener implements TbsListener {
    public final QbSdk.PreInitCallback callback;

    @Override
    public final void onInstallFinish(int code) {
        int status = X5Initializer.status;
        LoggerRegistry.forTag("lt1").log("onInstallFinish:"+code);
        // On code 200 the X5 environment is initialized again with the callback given at
        // construction. Other codes are only logged.
        if (code == 200) {
            QbSdk.initX5Environment(App.context, callback);
        }
    }

    @Override
    public final void onDownloadFinish(int code) {
        int status = X5Initializer.status;
        LoggerRegistry.forTag("lt1").log("onDownloadFinish:"+code);
    }

    @Override
    public final void onDownloadProgress(int progress) {
        int status = X5Initializer.status;
        LoggerRegistry.forTag("lt1").log("onDownloadProgress:"+progress);
    }

    public X5InstallListener(final QbSdk.PreInitCallback callback) {
        this.callback = callback;
    }
}
