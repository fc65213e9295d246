/*
 * Routes the picker's row callbacks back to its CityPickerDialog: province and city choices go
 * through a new RegionPickerCallbacks made for each call, and a district click stores the district
 * and confirms.
 */
package unnamed;

/**
 * The city picker's row callbacks: a province or city row chosen (click, centre or enter key) or
 * moved onto, and a district row chosen. Provinces and cities go to RegionPickerCallbacks, which
 * selects the row and refills the next list; choosing a district ends the pick.
 */
public final class ZbCallbackDelegate implements CityPickerDialog.ProvinceAdapter.ProvinceClickCallback,
        CityPickerDialog.ProvinceAdapter.ProvinceChangeListener, CityPickerDialog.CityAdapter.CityClickCallback,
        CityPickerDialog.DistrictAdapter.DistrictClickCallback {
    public final CityPickerDialog owner;

    public ZbCallbackDelegate(CityPickerDialog owner) {
        this.owner = owner;
    }

    public void onProvinceClicked(Province province) {
        new RegionPickerCallbacks(owner).onProvinceSelected(province);
    }

    public void onCityClicked(City city) {
        new RegionPickerCallbacks(owner).onCitySelected(city);
    }

    public void onDistrictClicked(LabeledOption district) {
        // The district is stored before confirmSelection so that the confirmation sees it.
        owner.selectedCounty = district;
        owner.confirmSelection();
    }
}
