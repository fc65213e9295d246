/*
 * Moves focus to the first attached child of the home menu dialog's grid; kind is stored but never
 * read.
 */
package unnamed;

import android.view.View;

import com.ixtevex.android.tv.ui.custom.CustomRecyclerView;

/** Posted once the home menu's grid is laid out (kind 8): the first entry takes the focus. */
public final class IndexedRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public IndexedRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        HomeMenuDialog dialog = (HomeMenuDialog) target;
        View first = ((CustomRecyclerView) dialog.binding.recycler).getChildAt(0);
        // With no child attached yet, for example an empty menu, getChildAt gives null and focus
        // stays where it was.
        if (first != null) first.requestFocus();
    }
}
