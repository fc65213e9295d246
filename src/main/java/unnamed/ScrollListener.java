/*
 * Forwards every ViewTreeObserver scroll change to the ScrollCallback, calling invoke with no
 * arguments.
 */
package unnamed;

import android.view.ViewTreeObserver;

public final class ScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final ScrollCallback callback;

    public ScrollListener(ScrollCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onScrollChanged() {
        this.callback.invoke();
    }
}
