/*
 * Holds the target a dialog hands it, together with a kind that picks the action.
 */
package unnamed;

import android.widget.EditText;

/**
 * Runs once a dialog's views are attached. 0: the danmu search dialog puts the focus on its input.
 */
public final class DialogRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DialogRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Every kind, listed or not, takes the same branch, so target must always be a
        // DanmuSearchDialog.
        switch (kind) {
            case 0:
            default:
                ((EditText) ((DanmuSearchDialog) target).binding.searchInput).requestFocus();
                break;
        }
    }
}
