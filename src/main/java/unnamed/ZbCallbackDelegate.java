package unnamed;

/**
 * The city picker's row callbacks: a province or city row chosen (click, centre or enter key) or
 * moved onto, and a district row chosen. Choosing a row selects it and refills the next list;
 * choosing a district, or a city that has none, ends the pick.
 */
public final class ZbCallbackDelegate implements CityPickerDialog.ProvinceAdapter.ProvinceClickCallback,
        CityPickerDialog.ProvinceAdapter.ProvinceChangeListener, CityPickerDialog.CityAdapter.CityClickCallback,
        CityPickerDialog.DistrictAdapter.DistrictClickCallback {
    public final CityPickerDialog owner;

    public ZbCallbackDelegate(CityPickerDialog owner) {
        this.owner = owner;
    }

    public void onProvinceClicked(Province province) {
        owner.selectedProvince = province;
        owner.selectedCity = null;
        owner.selectedCounty = null;
        owner.refreshCities();
        owner.refreshDistricts();
    }

    public void onCityClicked(City city) {
        owner.selectedCity = city;
        owner.selectedCounty = null;
        owner.refreshDistricts();
        if (city.items == null || city.items.isEmpty()) {
            owner.confirmSelection();
        }
    }

    public void onDistrictClicked(LabeledOption district) {
        owner.selectedCounty = district;
        owner.confirmSelection();
    }
}
