/*
 * A Runnable posted to move scrolling and focus in a CityPickerDialog. One mode scrolls the city
 * list to a position and then posts a DpadPostTask; the other focuses a province-list item and
 * falls back to the first visible child.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollFocusTask implements Runnable {
    // 0 scrolls the city list, any other value focuses an item of the province list
    public final int mode;
    public final CityPickerDialog dialog;
    public final int position;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                CityPickerDialog cityPickerDialog = this.dialog;
                int index = this.position;
                int count = cityPickerDialog.cityAdapter.getItemCount();
                // With an empty city adapter nothing is scrolled or posted.
                if (count > 0) {
                    // Clamps the position to the last item, for example index 10 with 4 cities
                    // scrolls to 3.
                    int scrollTo = Math.min(index, count - 1);
                    cityPickerDialog.cityList.scrollToPosition(scrollTo);
                    // Waits 50 ms after scrolling, then posts a DpadPostTask with the clamped
                    // position and mode 1.
                    cityPickerDialog.cityList.postDelayed(new DpadPostTask(cityPickerDialog, scrollTo, 1), 50L);
                    return;
                }
                return;
            default:
                CityPickerDialog owner = this.dialog;
                int adapterPosition = this.position;
                // The holder is null when that position is not laid out; the first child is used
                // instead, and if the list has no children nothing takes focus.
                RecyclerView.ViewHolder holder = owner.provinceList.findViewHolderForAdapterPosition(adapterPosition);
                View view = holder != null ? holder.itemView : null;
                if (view == null) {
                    if (owner.provinceList.getChildCount() <= 0) {
                        return;
                    }
                    view = owner.provinceList.getChildAt(0);
                }
                view.requestFocus();
                return;
        }
    }

    public ScrollFocusTask(CityPickerDialog cityPickerDialog, int position, int mode) {
        this.mode = mode;
        this.dialog = cityPickerDialog;
        this.position = position;
    }
}
