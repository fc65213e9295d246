package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Shared by two adapters. Mode 0 treats holder and tag as a city adapter and City; any other mode
 * as a province adapter and Province.
 */
public final class FocusChangeListener2 implements View.OnFocusChangeListener {
    public final int mode;
    public final RecyclerView.try_ holder;
    public final int position;
    public final Object tag;

    public FocusChangeListener2(RecyclerView.try_ holder, int position, Object tag,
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
                RegionAdapters.CityAdapter adapter = (RegionAdapters.CityAdapter) holder;
                City city = (City) tag;
                // Only gaining focus matters; losing focus changes nothing.
                if (b) {
                    int previous = adapter.focusedPosition;
                    adapter.focusedPosition = position;
                    // Refocusing the same row neither redraws nor renotifies. The old row's
                    // refresh is posted so it runs after this callback.
                    if (previous != position) {
                        // refresh the previously focused item
                        view.post(new ItemChangeRunnable(adapter, previous, 4));
                        RegionAdapters.CityAdapter.FocusListener listener = adapter.focusListener;
                        if (listener != null) {
                            ((RegionFocusHandler) listener).onCityFocused(city);
                        }
                    }
                }
                break;
            }
            default: {
                RegionAdapters.ProvinceAdapter adapter2 = (RegionAdapters.ProvinceAdapter) holder;
                Province province = (Province) tag;
                if (b) {
                    int previous = adapter2.focusedPosition;
                    adapter2.focusedPosition = position;
                    if (previous != position) {
                        // refresh the previously focused item
                        view.post(new ItemChangeRunnable(adapter2, previous, 6));
                        RegionAdapters.ProvinceAdapter.FocusListener listener = adapter2.focusListener;
                        if (listener != null) {
                            ((RegionFocusHandler) listener).onProvinceFocused(province);
                        }
                    }
                }
                break;
            }
        }
    }
}
