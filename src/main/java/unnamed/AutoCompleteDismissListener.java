package unnamed;

import android.widget.AutoCompleteTextView;

public final class AutoCompleteDismissListener implements AutoCompleteTextView.OnDismissListener {

    public final FocusState owner;

    public AutoCompleteDismissListener(FocusState owner) {
        this.owner = owner;
    }

    /**
     * Informs the owner that the drop-down was dismissed and disables it.
     */
    @Override
    public final void onDismiss() {
        // Notifies the owner first, so onDismissed runs before the drop-down is disabled.
        owner.onDismissed();
        owner.setEnabled(false);
    }

}
