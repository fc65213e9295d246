/*
 * One is built per district row, holding the adapter, the row's entry and its position. Keys act
 * when they are pressed down.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

/**
 * Key handling for a district row of CityPickerDialog: centre or enter chooses the district, left
 * sends focus back to the selected row of the city list; other keys are left to the default
 * handling.
 */
public final class DpadKeyHandler implements View.OnKeyListener {
    public final CityPickerDialog.DistrictAdapter adapter;
    public final LabeledOption entry;
    public final int position;

    public DpadKeyHandler(CityPickerDialog.DistrictAdapter adapter, LabeledOption entry, int position) {
        this.adapter = adapter;
        this.entry = entry;
        this.position = position;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Key releases return false and go to the default handling.
        if (event.getAction() != KeyEvent.ACTION_DOWN) return false;
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
            // Centre and enter are consumed even when no listener is set; a set listener must be a
            // ZbCallbackDelegate.
            if (adapter.listener != null) ((ZbCallbackDelegate) adapter.listener).onDistrictClicked(entry);
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            if (adapter.cityAdapter != null) {
                // The picker is reached through the city adapter, which must be a
                // ContentCallbackImpl whose target is the CityPickerDialog.
                CityPickerDialog dialog = (CityPickerDialog) ((ContentCallbackImpl) adapter.cityAdapter).target;
                // Posted so that it runs after this key event, with the city list's selected
                // position and mode 0.
                dialog.cityList.post(new ScrollFocusTask(dialog, dialog.cityAdapter.selectedPosition, 0));
            }
            // Left is consumed even without a city adapter, so the default focus search never
            // takes it.
            return true;
        }
        return false;
    }
}
