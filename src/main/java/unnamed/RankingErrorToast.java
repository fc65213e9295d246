/*
 * Shows a short toast on the callback's activity when run, with the message chosen by the code
 * given at construction: 0 gives the decryption-failure text, and any other value the
 * parsing-failure text.
 */
package unnamed;

import android.widget.Toast;

import com.ixtevex.android.tv.ui.activity.RankingActivity$Callback;

public final class RankingErrorToast implements Runnable {
    public final RankingActivity$Callback callback;
    public final int toast;

    public RankingErrorToast(RankingActivity$Callback callback, int n) {
        this.toast = n;
        this.callback = callback;
    }

    @Override
    public final void run() {
        int n = this.toast;
        switch (n) {
            case 0:
                Toast.makeText(callback.activity, "数据解密失败", Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(callback.activity, "数据解析失败", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
