/*
 * Restores transition names after a shared-element swap. For each index below count, it gives the
 * i-th view its i-th name and the i-th target view its i-th original name. All four lists must
 * therefore hold at least count entries.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class NameRestoreRunnable implements Runnable {
    public final int count;
    public final ArrayList views;
    public final ArrayList names;
    public final ArrayList targetViews;
    public final ArrayList originalNames;

    public NameRestoreRunnable(int count, ArrayList views, ArrayList names, ArrayList targetViews, ArrayList originalNames) {
        this.count = count;
        this.views = views;
        this.names = names;
        this.targetViews = targetViews;
        this.originalNames = originalNames;
    }

    @Override
    public final void run() {
        for (int i = 0; i < this.count; i++) {
            View view = (View) this.views.get(i);
            String str = (String) this.names.get(i);
            WeakHashMap<View, ViewState> weakHashMap = ViewCompat.viewStates;
            ViewCompat.impl.setTransitionName(view, str);
            // Null entries among the original names, recorded for views that had none, are passed
            // through as they are.
            ViewCompat.impl.setTransitionName((View) this.targetViews.get(i), (String) this.originalNames.get(i));
        }
    }
}
