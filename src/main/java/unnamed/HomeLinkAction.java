/*
 * Adapts a HomeActivity to LinkAction, so that linking calls linker on the activity given at
 * construction.
 */
package unnamed;

import com.ixtevex.android.tv.ui.activity.HomeActivity;

public final class HomeLinkAction extends LinkAction {
    public final HomeActivity activity;

    public HomeLinkAction(HomeActivity activity) {
        this.activity = activity;
    }

    @Override // unnamed.LinkAction
    public final void linkActivity() {
        this.activity.linker();
    }
}
