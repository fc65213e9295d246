/*
 * A Runnable carrying one target and one int that performs one of five UI actions chosen by type.
 * Depending on type, the int is a side sheet state, a list position to focus, an index to refresh,
 * or a value to dispatch. The position cases look up the view only when run, and change no item
 * focus if nothing is laid out at that position.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.ixtevex.android.tv.ui.activity.VideoActivity;
import com.ixtevex.android.tv.ui.custom.CustomRecyclerView;

public final class FocusRunnable implements Runnable {

    // Selects which kind of target this runnable serves
    public final int type;
    /**
     * Cast in run() according to type, so it must match the type given to the constructor.
     */
    public final Object target;
    /**
     * Meaning depends on type: sheet state for 0, adapter position for 1 and 2, index for 3,
     * dispatched value otherwise.
     */
    public final int value;

    @Override
    public final void run() {
        switch (type) {
            case 0:
                {
                    SideSheetBehavior behavior = (SideSheetBehavior) this.target;
                    int state = this.value;
                    // setState settles the sheet's view to state; with no view yet, nothing settles.
                    behavior.setState(state);
                    return;
                }
            case 1:
                {
                    VideoActivity activity = (VideoActivity) this.target;
                    int position = this.value;
                    View view = activity.getRecyclerView().getLayoutManager().findViewByPosition(position);
                    // Focus is read before the row requests it, so if the overlay control held
                    // focus it asks for focus back afterwards.
                    View currentFocus = activity.getCurrentFocus();
                    if (view != null) {
                        view.requestFocus();
                    }
                    View controlView = activity.binding.overlayControl.root;
                    if (currentFocus == controlView) {
                        controlView.requestFocus();
                    }
                    return;
                }
            case 2:
                {
                    RecyclerView recyclerView = (CustomRecyclerView) this.target;
                    int position = this.value;
                    // Returns null when no item is laid out at that position, and then focus is
                    // left alone.
                    RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(position);
                    if (holder != null) {
                        holder.itemView.requestFocus();
                    }
                    return;
                }
            case 3:
                {
                    ToggleHelper.Group group = (ToggleHelper.Group) this.target;
                    // refresh is called for the passed index and then for group.selected, e.g. 3
                    // then 5; if both are equal the same index is refreshed twice.
                    group.refresh(this.value);
                    group.refresh(group.selected);
                    return;
                }
            // Every type from 4 up expects an IntDispatcher.
            default:
                {
                    IntDispatcher dispatcher = (IntDispatcher) this.target;
                    int value = this.value;
                    dispatcher.receiver.dispatch(value);
                    return;
                }
        }
    }

    /**
     * Arguments come as target, value, then type.
     */
    public FocusRunnable(Object target, int value, int type) {
        this.type = type;
        this.target = target;
        this.value = value;
    }
}
