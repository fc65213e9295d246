/*
 * Passes the city list's focus changes into the picker's state.
 */
package unnamed;

/**
 * The city list's link back to its picker: the city row moved onto, and the key handling that
 * moves focus between lists.
 */
public final class DpadCallbackA implements CityPickerDialog.CityAdapter.CityChangeListener {
    public final CityPickerDialog dialog;

    public DpadCallbackA(CityPickerDialog dialog) {
        this.dialog = dialog;
    }

    /** A city row moved onto: it becomes the selected city and its districts fill the next list. */
    public void onCityFocused(City city) {
        dialog.selectedCity = city;
        // The county is cleared so that a district chosen under the old city doesn't stay
        // selected.
        dialog.selectedCounty = null;
        dialog.refreshDistricts();
    }
}
