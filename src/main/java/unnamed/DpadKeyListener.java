/*
 * Handles D-pad and enter keys on items of the two lists in CityPickerDialog, with kind choosing
 * the behaviour: 0 for a city item and any other value for a province item. Centre or enter passes
 * the item to the adapter's click callback, while left and right post tasks to the view of a
 * neighbouring list. Only key-down events of handled keys are consumed. Everything else returns
 * false, so default key handling still runs.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

public final class DpadKeyListener implements View.OnKeyListener {
    public final int kind;
    public final RecyclerView.Adapter target;
    /**
     * Holds a City or a Province, matching the adapter cast that kind selects.
     */
    public final Object payload;
    /**
     * Read only by the city branch, which passes it on for the left key.
     */
    public final int position;

    public DpadKeyListener(RecyclerView.Adapter target, Object payload, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.position = position;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        switch (this.kind) {
            case 0:
                CityPickerDialog.CityAdapter adapter = (CityPickerDialog.CityAdapter) this.target;
                City city = (City) this.payload;
                int position = this.position;
                Objects.requireNonNull(adapter);
                // Action 0 is KeyEvent.ACTION_DOWN; key-up events skip this block and return
                // false.
                if (event.getAction() == 0) {
                    // 23 = DPAD center, 66 = enter, 21 = DPAD left, 22 = DPAD right
                    if (keyCode != 23 && keyCode != 66) {
                        if (keyCode == 21) {
                            // The change listener must be a DpadCallbackA, or the cast throws
                            // ClassCastException. With no listener set, the key is still consumed.
                            CityPickerDialog.CityAdapter.CityChangeListener listener = adapter.changeListener;
                            if (listener != null) {
                                CityPickerDialog dialog = ((DpadCallbackA) listener).dialog;
                                // Posting puts the task on the list view's message queue, so it
                                // runs after this key event has been handled.
                                dialog.provinceList.post(new DpadPostTask(dialog, position, 0));
                            }
                        } else if (keyCode != 22) {
                            return false;
                        } else {
                            CityPickerDialog.CityAdapter.CityChangeListener listener2 = adapter.changeListener;
                            if (listener2 != null) {
                                CityPickerDialog dialog2 = ((DpadCallbackA) listener2).dialog;
                                dialog2.districtList.post(new FocusTask(dialog2, 0));
                            }
                        }
                    } else {
                        CityPickerDialog.CityAdapter.CityClickCallback listener3 = adapter.listener;
                        if (listener3 != null) {
                            ((ZbCallbackDelegate) listener3).onCityClicked(city);
                        }
                    }
                    return true;
                }
                break;
            default:
                CityPickerDialog.ProvinceAdapter adapter2 = (CityPickerDialog.ProvinceAdapter) this.target;
                Province province = (Province) this.payload;
                Objects.requireNonNull(adapter2);
                if (event.getAction() == 0) {
                    // A province item has no left-key handling; it consumes only centre, enter and
                    // right.
                    if (keyCode != 23 && keyCode != 66) {
                        if (keyCode != 22) {
                            return false;
                        }
                        CityPickerDialog.ProvinceAdapter.ProvinceChangeListener listener4 = adapter2.linkedCityAdapter;
                        if (listener4 != null) {
                            // Here the change listener must be a ZbCallbackDelegate, the same
                            // class that receives the click callbacks.
                            CityPickerDialog dialog3 = ((ZbCallbackDelegate) listener4).owner;
                            dialog3.cityList.post(new DispatchRunnable6(dialog3, 28));
                        }
                    } else {
                        CityPickerDialog.ProvinceAdapter.ProvinceClickCallback listener5 = adapter2.listener;
                        if (listener5 != null) {
                            ((ZbCallbackDelegate) listener5).onProvinceClicked(province);
                        }
                    }
                    return true;
                }
                break;
        }
        return false;
    }
}
