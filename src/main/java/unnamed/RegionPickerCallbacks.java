package unnamed;

public final class RegionPickerCallbacks implements RegionPicker.TabBar.SelectListener, RegionPicker.CityAdapter.Listener, RegionPicker.TabBar.ChangeListener, RegionPicker.ProvinceAdapter.Listener {

    public final RegionPicker owner;

    public RegionPickerCallbacks(RegionPicker picker) {
        owner = picker;
    }

    /**
     * Choosing a province clears the old city and pending selection, then defaults to the first
     * city when the list is non-empty so the city tab is never left blank.
     */
    public void onProvinceSelected(Province province) {
        owner.province = province;
        owner.city = null;
        owner.pendingSelection = null;
        owner.resetCities();
        if (owner.province.cities != null && !owner.province.cities.isEmpty()) {
            owner.city = owner.province.cities.get(0);
            owner.selector.select(0);
        }
        owner.refreshCities();
    }

    public void onCitySelected(City city) {
        owner.city = city;
        owner.pendingSelection = null;
        owner.refreshCities();
        // A city with no districts ends the chain, so the picker moves on instead of showing an
        // empty district list.
        if (owner.city.districts == null || owner.city.districts.isEmpty()) {
            owner.loadNext();
        }
    }
}
