package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Runs one deferred focus step for the picker dialog. Mode 0 prepares the district list, 1 focuses
 * the city list, 2 the district list, and any other value focuses the province list.
 */
public final class FocusTask implements Runnable
{
    public final int mode;
    public final CityPickerDialog target;

    public FocusTask(CityPickerDialog target, int mode)
    {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run()
    {
        switch (mode)
        {
            case 0: prepareDistrict(target); break;
            case 1: runCity(target); break;
            case 2: runDistrict(target); break;
            default: runProvince(target); break;
        }
    }

    private static void prepareDistrict(CityPickerDialog self)
    {
        // When there are districts, reset the district list and focus its first item shortly after.
        if (self.districtAdapter.getItemCount() > 0)
        {
            self.districtList.scrollToPosition(0);
            // The district list was just reset, so focus is requested 50 ms later as a mode 2 task
            // rather than right away.
            self.districtList.postDelayed(new FocusTask(self, 2), 50L);
        }
    }

    private static void runProvince(CityPickerDialog self)
    {
        // Focus the first province item.
        if (self.provinceList.getChildCount() > 0)
            self.provinceList.getChildAt(0).requestFocus();
    }

    private static void runCity(CityPickerDialog self)
    {
        // Focus the first city item.
        RecyclerView.ViewHolder holder = self.cityList.findViewHolderForAdapterPosition(0);
        View view = (holder != null) ? holder.itemView : null;

        // If no holder is found at position 0, the first child view is focused instead, when the list has
        // one.
        if (view != null)
        {
            view.requestFocus();
        }
        else if (self.cityList.getChildCount() > 0)
        {
            self.cityList.getChildAt(0).requestFocus();
        }
    }

    private static void runDistrict(CityPickerDialog self)
    {
        // Focus the first district item.
        RecyclerView.ViewHolder holder = self.districtList.findViewHolderForAdapterPosition(0);
        View view = (holder != null) ? holder.itemView : null;

        if (view != null)
        {
            view.requestFocus();
        }
        else if (self.districtList.getChildCount() > 0)
        {
            self.districtList.getChildAt(0).requestFocus();
        }
    }
}
