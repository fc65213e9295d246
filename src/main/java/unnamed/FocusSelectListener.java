/*
 * Records which row of the district adapter holds focus and, when focus lands on a different
 * index, posts a TaskRunnable3 carrying the previous index and the constant 2.
 */
package unnamed;

public final class FocusSelectListener implements android.view.View.OnFocusChangeListener {
    public final CityPickerDialog.DistrictAdapter target;
    public final int index;

    public FocusSelectListener(CityPickerDialog.DistrictAdapter target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public final void onFocusChange(android.view.View view, boolean hasFocus) {
        CityPickerDialog.DistrictAdapter target = this.target;
        int index = this.index;
        java.util.Objects.requireNonNull(target);
        if (hasFocus) {
            int oldFocus = target.selectedPosition;
            // The new index is stored before posting, so the adapter already reflects it while the
            // task keeps the old one.
            target.selectedPosition = index;
            // Only react when focus actually moved to a different index
            if (oldFocus != index) {
                // Posting defers the task until after the current focus callback.
                view.post(new TaskRunnable3(target, oldFocus, 2));
            }
        }
    }
}
