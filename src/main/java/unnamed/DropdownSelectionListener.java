/*
 * Reacts to a dropdown selection by letting the owner's popup show its list selection again.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public final class DropdownSelectionListener implements AdapterView.OnItemSelectedListener {
    public final DropdownHost owner;

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position -1 means no valid item, so nothing changes. A missing popup is also skipped.
        if (position != -1) {
            DropdownPopup popup = owner.popup;
            if (popup != null) {
                popup.setListSelectionHidden(false);
            }
        }
    }

    public DropdownSelectionListener(DropdownHost owner) {
        this.owner = owner;
    }
}
