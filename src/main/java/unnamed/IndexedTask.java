package unnamed;

import android.widget.Toast;

import com.ixtevex.android.tv.ui.activity.RankingActivity$Callback;

/**
 * A task posted to the UI thread, chosen by its index. 23: a ranking request failed in transport,
 * so the ranking screen says so (the same message as a refused request without one of its own).
 */
public final class IndexedTask implements Runnable {
    public final Object target;
    public final int index;

    public IndexedTask(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public final void run() {
        switch (index) {
            case 23:
            default:
                Toast.makeText(((RankingActivity$Callback) target).activity, "获取排行榜失败", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
