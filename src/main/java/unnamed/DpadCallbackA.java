package unnamed;

/** The city list's link back to its picker, for the key handling that moves focus between lists. */
public final class DpadCallbackA implements CityPickerDialog.CityAdapter.CityChangeListener {
    public final CityPickerDialog dialog;

    public DpadCallbackA(CityPickerDialog dialog) {
        this.dialog = dialog;
    }
}
