/*
 * Handles a start-up request. An error message becomes a toast. On success, DelayedAction's
 * prepare, load and start run in that order, then a kind-15 DispatchRunnable carrying both lists
 * is posted through App.post.
 */
package unnamed;

import com.ixtevex.android.tv.App;

import java.util.List;

public final class InitTask extends AdData {
    public final List first;
    public final List second;
    public InitTask(List activities, List recyclers) {
        this.first = activities;
        this.second = recyclers;
    }
    @Override
    public final void onError(String str) {
        ToastLogger.showToast(str);
    }

    @Override
    public final void onSuccess() {
        DelayedAction.prepare();
        DelayedAction.load();
        DelayedAction.start();
        List list = this.first;
        final List list2 = this.second;
        App.post(new DispatchRunnable(list,list2,15));
    }
}
