/*
 * Reads the dialog's lists when it runs, not when it is built, so the rows laid out by then decide
 * what gets focus.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Focuses the row at position in one of the picker's lists: mode 0 the province list, any other
 * mode the city list. When that row has no view yet, the list's first child takes focus.
 */
public final class DpadPostTask implements Runnable {
    public final CityPickerDialog dialog;
    public final int position;
    public final int mode;

    public DpadPostTask(CityPickerDialog dialog, int position, int mode) {
        this.dialog = dialog;
        this.position = position;
        this.mode = mode;
    }

    @Override
    public void run() {
        RecyclerView list = mode == 0 ? dialog.provinceList : dialog.cityList;
        // Null when that position has no laid-out view, for example a row scrolled out of sight or
        // not yet bound.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        View view = holder != null ? holder.itemView : list.getChildAt(0);
        // An empty list has no first child, and then nothing takes focus.
        if (view != null) {
            view.requestFocus();
        }
    }
}
