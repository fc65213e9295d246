/*
 * Focus listener shared by the rows of the two CityPickerDialog lists. Mode 0 treats holder as a
 * CityAdapter and tag as a City; any other mode uses ProvinceAdapter and Province. When a row
 * gains focus it becomes the adapter's selectedPosition. If that position changed, a TaskRunnable3
 * is posted to refresh the previous row, and the adapter's listener is told about the newly
 * focused item. Losing focus changes nothing.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class FocusChangeListener2 implements View.OnFocusChangeListener {
    public final int mode;
    public final RecyclerView.Adapter holder;
    public final int position;
    public final Object tag;

    public FocusChangeListener2(RecyclerView.Adapter holder, int position, Object tag,
                                int mode) {
        this.mode = mode;
        this.holder = holder;
        this.position = position;
        this.tag = tag;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        switch (mode) {
            case 0: {
                CityPickerDialog.CityAdapter adapter = (CityPickerDialog.CityAdapter) holder;
                City city = (City) tag;
                if (b) {
                    // With focus moving from row 2 to row 5, row 2's refresh is posted and the
                    // listener fires once. Refocusing row 5 only rewrites the same position.
                    int previous = adapter.selectedPosition;
                    adapter.selectedPosition = position;
                    if (previous != position) {
                        // refresh the previously focused item
                        view.post(new TaskRunnable3(adapter, previous, 5));
                        CityPickerDialog.CityAdapter.CityChangeListener listener = adapter.changeListener;
                        if (listener != null) {
                            ((DpadCallbackA) listener).onCityFocused(city);
                        }
                    }
                }
                break;
            }
            default: {
                CityPickerDialog.ProvinceAdapter adapter2 = (CityPickerDialog.ProvinceAdapter) holder;
                Province province = (Province) tag;
                if (b) {
                    // Same steps as the city branch, but the refresh uses TaskRunnable3 mode 3 and
                    // the listener is the linked city adapter, cast to ZbCallbackDelegate.
                    int previous = adapter2.selectedPosition;
                    adapter2.selectedPosition = position;
                    if (previous != position) {
                        // refresh the previously focused item
                        view.post(new TaskRunnable3(adapter2, previous, 3));
                        CityPickerDialog.ProvinceAdapter.ProvinceChangeListener listener = adapter2.linkedCityAdapter;
                        if (listener != null) {
                            ((ZbCallbackDelegate) listener).onProvinceClicked(province);
                        }
                    }
                }
                break;
            }
        }
    }
}
