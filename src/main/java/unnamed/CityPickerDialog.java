/*
 * Shows a three-column province, city and district picker in a Dialog and reports the chosen city,
 * together with a looked-up code, to a CitySelectionListener. The constructor first fills the
 * shared CityDatabase from a JSON asset if it is not loaded yet. It then inflates the layout,
 * wires one RecyclerView and adapter per column, and preselects the first province and its first
 * city. The fields selectedProvince, selectedCity and selectedCounty hold the current choice, and
 * refreshCities and refreshDistricts push the child list of the selected parent into the next
 * column's adapter. confirmSelection turns the choice into a name, looks up its code, notifies the
 * listener and dismisses the dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fsttaf.viq.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public final class CityPickerDialog {

    public Activity activity;

    public Dialog dialog;

    /**
     * Supplies the province list read twice in the constructor; each Province holds its cities in
     * entries, and each City holds its districts in items.
     */
    public CityDataLoader dataSource;

    public CitySelectionListener selectionListener;
    public Province selectedProvince;

    public interface CitySelectionListener {
        void onSelected(City city);
    }

    public CityPickerDialog(Activity activity) {
        this.activity = activity;
        dataSource = new CityDataLoader(activity);

        // Load the city database on first use
        CityDatabase instance = CityDatabase.getInstance();
        // The database is a single shared instance, so the asset is parsed only while loaded is
        // false, and later dialogs reuse the filled maps.
        if (!instance.loaded) {
            try {
                InputStream is = activity.getAssets().open("weather_cities.json");
                BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                StringBuilder sb = new StringBuilder();
                String line;
                // Lines are joined without separators, which the JSON parser accepts because
                // newlines between tokens are only whitespace.
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                reader.close();
                is.close();

                // The top-level object is keyed by city code. Each value needs a "name", since
                // getString throws when it is absent and sends the whole load to loadFallback, and
                // it may carry an "adCode".
                JSONObject root = new JSONObject(sb.toString());
                Iterator<String> keys = root.keys();
                while (keys.hasNext()) {
                    String code = keys.next();
                    JSONObject cityObj = root.getJSONObject(code);
                    String name = cityObj.getString("name");
                    String adCode = cityObj.optString("adCode", "");
                    // An entry with an empty name gets no name mapping but can still register its
                    // adCode below.
                    if (!name.isEmpty()) {
                        instance.cityCodes.put(name, code);
                        instance.cityNames.put(code, name);
                        // Strips one trailing 市, 区 or 县 so that the bare name also finds the code;
                        // for example, a name "杭州市" is also stored as "杭州". The short form is
                        // added only to cityCodes, so cityNames still returns the full name.
                        String shortName = name.replaceAll("[市区县]$", "");
                        if (!shortName.equals(name)) {
                            instance.cityCodes.put(shortName, code);
                        }
                    }
                    if (!adCode.isEmpty()) {
                        instance.adCodes.put(adCode, code);
                    }
                }
                Log.d("WeatherCityLoader", "Loaded " + instance.cityCodes.size() + " cities from weather_cities.json");
                // Reached only after every entry has parsed; on any exception this line is skipped
                // and loadFallback runs instead.
                instance.loaded = true;
            } catch (IOException e) {
                e.printStackTrace();
                instance.loadFallback();
            } catch (Exception e) {
                e.printStackTrace();
                instance.loadFallback();
            }
        }

        // All three columns live in this one inflated view, which becomes the dialog's content
        // further down.
        View dialogView = LayoutInflater.from(this.activity)
                .inflate(R.layout.dialog_city_selection, null);

        provinceList = dialogView.findViewById(R.id.rv_province);
        provinceList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        provinceList.setFocusable(true);
        cityList = dialogView.findViewById(R.id.rv_city);
        cityList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        cityList.setFocusable(true);
        districtList = dialogView.findViewById(R.id.rv_district);
        districtList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        districtList.setFocusable(true);

        // 省份列表数据
        List<Province> provinces = (List<Province>) dataSource.provinces;
        // The adapter and its linkedCityAdapter each get their own delegate bound to this dialog.
        // provinceList.post queues FocusTask on the view's message queue instead of running it
        // now.
        provinceAdapter = new ProvinceAdapter(provinces, new ZbCallbackDelegate(this));
        provinceList.setAdapter(provinceAdapter);
        provinceAdapter.linkedCityAdapter = new ZbCallbackDelegate(this);
        provinceList.post(new FocusTask(this, 3));

        // 城市列表数据
        List<City> cities = new ArrayList<>();
        cityAdapter = new CityAdapter(cities, new ZbCallbackDelegate(this));
        cityList.setAdapter(cityAdapter);
        cityAdapter.changeListener = new DpadCallbackA(this);

        // 区县列表数据
        List<LabeledOption> districts = new ArrayList<>();
        districtAdapter = new DistrictAdapter(districts, new ZbCallbackDelegate(this));
        districtList.setAdapter(districtAdapter);
        districtAdapter.cityAdapter = new ContentCallbackImpl(this, 14);

        // Construct Dialog programmatically
        dialog = new Dialog(activity);
        dialog.setContentView(dialogView);
        dialog.setCancelable(true);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        // Set default selections
        List<Province> provinceList = (List<Province>) dataSource.provinces;
        if (provinceList != null && !provinceList.isEmpty()) {
            // Order matters here: selectedProvince must be set before refreshCities reads it, and
            // selectedCity must be set before refreshDistricts reads it.
            selectedProvince = provinceList.get(0);
            provinceAdapter.selectedPosition = 0;  // 初始化选中状态
            new Handler(Looper.getMainLooper()).post(new TaskRunnable2(provinceAdapter, 4));
            refreshCities();
            List<City> provinceEntries = selectedProvince.entries;
            if (provinceEntries != null && !provinceEntries.isEmpty()) {
                selectedCity = selectedProvince.entries.get(0);
                // This call must follow refreshCities, because setCities resets selectedPosition
                // to -1; in the other order the highlight would be cleared.
                cityAdapter.selectItem(0);
                refreshDistricts();
            }
        }
    }

    /**
     * Does nothing until both a province and a city are chosen, which keeps getSelectedName from
     * reading a null city. The code is first looked up by the combined name. While the result
     * equals 101010100, the lookup retries with the city title alone and then with the city's key
     * through codeByAdCode. The listener receives a new City holding that code and the combined
     * name, and the dialog closes even when no listener is set.
     */
    public final void confirmSelection() {
        if (selectedProvince == null || selectedCity == null) {
            return;
        }
        String fullName = getSelectedName();
        CityDatabase db = CityDatabase.getInstance();
        String cityCode = db.nameOf(getSelectedName());
        if (cityCode.equals("101010100")) {
            if (selectedCity != null && selectedCity.title != null) {
                cityCode = db.nameOf(selectedCity.title);
            }
            if (cityCode.equals("101010100") && selectedCity != null && selectedCity.key != null) {
                cityCode = db.codeByAdCode(selectedCity.key);
            }
        }
        City selected = new City(cityCode, fullName);
        if (selectionListener != null) {
            selectionListener.onSelected(selected);
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public City selectedCity;
    /**
     * Null when no district is chosen; getSelectedName then returns the city title alone.
     */
    public LabeledOption selectedCounty;

    public RecyclerView provinceList;
    public RecyclerView cityList;
    public RecyclerView districtList;
    public ProvinceAdapter provinceAdapter;
    public CityAdapter cityAdapter;
    public DistrictAdapter districtAdapter;

    /**
     * A missing province, or a province whose entries are null, gives an empty list, so the city
     * adapter never holds null and getItemCount stays safe.
     */
    public final void refreshCities() {
        List<City> cities = null;
        if (selectedProvince != null) {
            cities = selectedProvince.entries;
        }
        if (cities == null) {
            cities = new ArrayList<>();
        }
        cityAdapter.setCities(cities);
    }

    /**
     * Same pattern as refreshCities, one column down: with no city or null items, the district
     * adapter gets an empty list.
     */
    public final void refreshDistricts() {
        List<LabeledOption> items = null;
        if (selectedCity != null) {
            items = selectedCity.items;
        }
        if (items == null) {
            items = new ArrayList<>();
        }
        districtAdapter.setDistricts(items);
    }

    /**
     * 获取当前选中项名称
     */
    public final String getSelectedName() {
        // Joins the two names with no separator; for example, title "AB" and label "CD" give
        // "ABCD". Callers must make sure selectedCity is non-null, as confirmSelection does.
        if (selectedCounty != null) {
            return selectedCity.title + selectedCounty.label;
        }
        return selectedCity.title;
    }

    /**
     * 省份列表适配器
     */
    public static final class ProvinceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<Province> provinces;
        public ProvinceClickCallback listener;
        /**
         * The value -1 means no row is highlighted; the dialog constructor writes 0 directly for
         * the default province.
         */
        public int selectedPosition = -1;

        public interface ProvinceClickCallback {
        }

        public ProvinceAdapter(List<Province> provinces, ProvinceClickCallback listener) {
            this.provinces = provinces;
            this.listener = listener;
        }

        public ProvinceChangeListener linkedCityAdapter;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // All three adapters inflate the same item_city row and show their text in its name
            // TextView.
            View view = MiscHelpers.inflateLayout(parent, R.layout.item_city, parent, false);
            return new ProvinceViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            ProvinceViewHolder holder = (ProvinceViewHolder) viewHolder;
            final Province entry = provinces.get(position);
            holder.source.setText(entry.value);
            // Selection is drawn through the view's selected state, so a change to
            // selectedPosition shows only once the row is bound again.
            holder.source.setSelected(position == selectedPosition);
            // ItemClickAction, FocusChangeListener2 and DpadKeyListener are shared with
            // CityAdapter, which passes 0 where this adapter passes 1. New instances are made on
            // each bind so that they carry the current position and entry.
            holder.source.setOnClickListener(new ItemClickAction(this, position, entry, 1));

            holder.source.setOnFocusChangeListener(new FocusChangeListener2(this, position, entry, 1));
            holder.source.setOnKeyListener(new DpadKeyListener(this, entry, position, 1));
        }


        @Override
        public int getItemCount() {
            return provinces.size();
        }

        public static final class ProvinceViewHolder extends RecyclerView.ViewHolder {
            public TextView source;

            public ProvinceViewHolder(View view) {
                super(view);
                source = (TextView) view.findViewById(R.id.name);
            }
        }

        public interface ProvinceChangeListener {
        }
    }

    public static final class CityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<City> cities;
        public CityClickCallback listener;
        public int selectedPosition = -1;
        public CityChangeListener changeListener;

        public interface CityClickCallback {
        }

        public CityAdapter(List<City> cities, CityClickCallback listener) {
            this.cities = cities;
            this.listener = listener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = MiscHelpers.inflateLayout(parent, R.layout.item_city, parent, false);
            return new CityViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            CityViewHolder holder = (CityViewHolder) viewHolder;
            final City entry = cities.get(position);
            holder.source.setText(entry.title);
            holder.source.setSelected(position == selectedPosition);
            holder.source.setOnClickListener(new ItemClickAction(this, position, entry, 0));
            holder.source.setOnFocusChangeListener(new FocusChangeListener2(this, position, entry, 0));
            holder.source.setOnKeyListener(new DpadKeyListener(this, entry, position, 0));
        }

        /**
         * Keeps the given list itself rather than a copy, clears the highlight, and posts a task
         * to the main looper instead of updating the view at once.
         */
        public void setCities(List<City> cities) {
            this.cities = cities;
            selectedPosition = -1;
            new Handler(Looper.getMainLooper()).post(new TaskRunnable2(this, 2));
        }

        @Override
        public int getItemCount() {
            return cities.size();
        }

        /**
         * 选中第一项
         */
        public void selectItem(int position) {
            // Sets the highlight to row 0 and posts the follow-up task through the main looper, so
            // it runs after the current message finishes.
            selectedPosition = 0;
            new Handler(Looper.getMainLooper()).post(new SwitchRunnable(this, 26));
        }

        public static final class CityViewHolder extends RecyclerView.ViewHolder {
            public TextView source;

            public CityViewHolder(View view) {
                super(view);
                source = (TextView) view.findViewById(R.id.name);
            }
        }

        public interface CityChangeListener {
        }
    }

    public static final class DistrictAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public DistrictChangeListener cityAdapter;
        public List<LabeledOption> districts;
        public DistrictClickCallback listener;
        public int selectedPosition = -1;

        public DistrictAdapter(List<LabeledOption> districts, DistrictClickCallback listener) {
            this.districts = districts;
            this.listener = listener;
        }

        public interface DistrictClickCallback {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = MiscHelpers.inflateLayout(parent, R.layout.item_city, parent, false);
            return new DistrictViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            DistrictViewHolder holder = (DistrictViewHolder) viewHolder;
            final LabeledOption entry = districts.get(position);
            holder.source.setText(entry.label);
            holder.source.setSelected(position == selectedPosition);
            // Unlike the other two adapters, this one uses its own listener classes: the click
            // handler gets the adapter, position, entry and 2, the focus listener gets only the
            // adapter and position, and the key handler gets the adapter, entry and position.
            holder.source.setOnClickListener(new ClickHandler(this, position, entry, 2));
            holder.source.setOnFocusChangeListener(new FocusSelectListener(this, position));
            holder.source.setOnKeyListener(new DpadKeyHandler(this, entry, position));
        }

        @Override
        public int getItemCount() {
            return districts.size();
        }

        public static final class DistrictViewHolder extends RecyclerView.ViewHolder {
            public TextView source;

            public DistrictViewHolder(View view) {
                super(view);
                source = (TextView) view.findViewById(R.id.name);
            }
        }

        public interface DistrictChangeListener {
        }

        /**
         * Same contract as setCities: holds the given list, clears the highlight and posts a
         * main-looper task.
         */
        public void setDistricts(List<LabeledOption> districts) {
            this.districts = districts;
            selectedPosition = -1;
            new Handler(Looper.getMainLooper()).post(new TaskRunnable2(this, 3));
        }
    }

}
