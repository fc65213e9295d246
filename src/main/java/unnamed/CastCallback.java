/*
 * Reacts to the outcome of a cast request. On success it runs DelayedAction's begin, commit and
 * end in that order and passes the stored pair to the home activity; on error it shows the message
 * as a toast.
 */
package unnamed;

import com.ixtevex.android.tv.ui.activity.HomeActivity;

public final class CastCallback extends AdData {
    public final HomeActivity activity;
    public final SourcePair listener;

    public CastCallback(HomeActivity homeActivity, SourcePair pair) {
        this.activity = homeActivity;
        this.listener = pair;
    }

    @Override
    public final void onSuccess() {
        DelayedAction.begin();
        DelayedAction.commit();
        DelayedAction.end();
        this.activity.onCastEvent(this.listener);
    }

    @Override
    public final void onError(String str) {
        ToastLogger.showToast(str);
    }
}
