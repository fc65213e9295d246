/*
 * Runs one focus step for an option dialog; the kind decides which dialog class target is cast to.
 */
package unnamed;

import com.ixtevex.android.tv.ui.custom.CustomRecyclerView;

/**
 * Posted once a custom-settings option dialog's list is laid out: the stored choice is selected
 * and takes the focus. kind 1 is the home site list (ListOptionDialog), any other kind (5) the
 * home style grid (GridOptionDialog); target must be of that type.
 */
public final class DialogTask implements Runnable {
    public final Object target;
    public final int kind;

    public DialogTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Any kind other than 1 falls to the grid branch, so a target of the wrong type fails here
        // with a ClassCastException.
        switch (kind) {
            case 1: {
                ListOptionDialog dialog = (ListOptionDialog) target;
                ((CustomRecyclerView) dialog.binding.recycler).setSelectedItem(dialog.getSelected());
                return;
            }
            default: {
                GridOptionDialog dialog = (GridOptionDialog) target;
                ((CustomRecyclerView) dialog.binding.recycler).setSelectedItem(dialog.getSelected());
                return;
            }
        }
    }
}
