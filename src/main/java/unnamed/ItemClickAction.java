/*
 * Picks a branch by kind. The two picker branches store the new selectedPosition, post a refresh
 * carrying the previous position, then tell the picker. The default branch passes the config on
 * without touching the adapter's rows.
 */
package unnamed;

import android.view.View;

/**
 * Click on a row: kind 0 a city and 1 a province of the city picker (selects the row, refreshes the
 * old and new rows only, so that the focused row stays, and tells the picker); any other kind the
 * text of a config row, whose config goes to the adapter's listener, which selects it.
 */
public final class ItemClickAction implements View.OnClickListener {
    public final Object owner;
    public final Object item;
    public final int kind;
    /**
     * Set only by the four-argument constructor. The three-argument one leaves it 0, and only the
     * picker branches read it.
     */
    public int position;

    public ItemClickAction(Object owner, Object item, int kind) {
        this.owner = owner;
        this.item = item;
        this.kind = kind;
    }

    /** A city picker row: kind 0 a city of a CityAdapter, 1 a province of a ProvinceAdapter. */
    public ItemClickAction(Object owner, int position, Object item, int kind) {
        this(owner, item, kind);
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                CityPickerDialog.CityAdapter cities = (CityPickerDialog.CityAdapter) owner;
                int previous = cities.selectedPosition;
                cities.selectedPosition = position;
                // Posted to the view's queue rather than run inside the click, with the old
                // position, so that only the old and new rows redraw (TaskRunnable3 kind 5).
                view.post(new TaskRunnable3(cities, previous, 5));
                // When set, listener must be a ZbCallbackDelegate, or the cast fails.
                if (cities.listener != null) ((ZbCallbackDelegate) cities.listener).onCityClicked((City) item);
                return;
            }
            case 1: {
                CityPickerDialog.ProvinceAdapter provinces = (CityPickerDialog.ProvinceAdapter) owner;
                int previous = provinces.selectedPosition;
                provinces.selectedPosition = position;
                // The same posted refresh as for cities, with TaskRunnable3 kind 3.
                view.post(new TaskRunnable3(provinces, previous, 3));
                if (provinces.listener != null) ((ZbCallbackDelegate) provinces.listener).onProvinceClicked((Province) item);
                return;
            }
            // The config adapter's listener is called without a null check, so it must be set
            // before any row is clicked.
            default:
                ((ConfigAdapter) owner).listener.onItemClick((SiteEntry) item);
        }
    }
}
