/*
 * Drives the picker's cascading selection: a province choice clears city and county, reloads
 * cities, preselects the first city if there is one, then reloads districts; a city choice clears
 * the county, reloads districts and confirms at once when the city has no items.
 */
package unnamed;

public final class RegionPickerCallbacks implements CityPickerDialog.ProvinceAdapter.ProvinceClickCallback, CityPickerDialog.CityAdapter.CityClickCallback, CityPickerDialog.ProvinceAdapter.ProvinceChangeListener, CityPickerDialog.CityAdapter.CityChangeListener {

    public final CityPickerDialog owner;

    public RegionPickerCallbacks(CityPickerDialog picker) {
        owner = picker;
    }

    public void onProvinceSelected(Province province) {
        owner.selectedProvince = province;
        owner.selectedCity = null;
        owner.selectedCounty = null;
        owner.refreshCities();
        // A province with null or empty entries leaves selectedCity null when refreshDistricts
        // runs.
        if (owner.selectedProvince.entries != null && !owner.selectedProvince.entries.isEmpty()) {
            owner.selectedCity = owner.selectedProvince.entries.get(0);
            owner.cityAdapter.selectItem(0);
        }
        owner.refreshDistricts();
    }

    public void onCitySelected(City city) {
        owner.selectedCity = city;
        owner.selectedCounty = null;
        owner.refreshDistricts();
        if (owner.selectedCity.items == null || owner.selectedCity.items.isEmpty()) {
            owner.confirmSelection();
        }
    }
}
