/*
 * Serves two roles picked by mode: a view binding that holds a layout root and its child views,
 * and a loader that reads province, city and district JSON assets into lists and lookup maps. The
 * same Object fields are reused for either role, so each one must be cast to the type its
 * constructor stored. In loader mode the constructor parses provinces, then cities, then
 * districts, filling the maps as it goes. It then links districts under cities and cities under
 * provinces through those maps, and logs any failure instead of throwing it.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fsttaf.viq.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CityDataLoader implements ViewBinding {
   // 0 and 1: view binding of a LinearLayout / RelativeLayout root; 2: city data loader
   public final int mode;
   /**
    * Holds the Context in loader mode and the root layout in the binding modes; getRoot and
    * readAsset cast it to match.
    */
   public Object context;
   public Object provinceMap; // code -> Province 快速查找
   public Object cityMap; // code -> City 快速查找
   public Object areaMap; // code -> LabeledOption 区县快速查找
   /**
    * In loader mode this is the list from loadProvinces; in the binding modes it is a LinearLayout
    * or ProgressBar child view.
    */
   public Object provinces;

   public CityDataLoader(Context context) {
      this.mode = 2;
      this.context = context;
      this.provinceMap = new HashMap<>();
      this.cityMap = new HashMap<>();
      this.areaMap = new HashMap<>();

      // 加载数据
      try {
         // Provinces must be stored before linkRegions runs, because its last loop walks this
         // field, and all three maps must be filled first for the parent lookups. If anything
         // throws here, provinces may stay null and no linking happens.
         this.provinces = loadProvinces();
         List<City> cities = loadCities();
         List<LabeledOption> areas = loadAreas();
         linkRegions(cities, areas);
      } catch (Exception e) {
         Log.e("CityDataLoader", "Failed to load city data", e);
      }
   }

   public CityDataLoader(LinearLayout root, TextView firstLabel, LinearLayout content, TextView secondLabel,
         TextView thirdLabel) {
      this.mode = 0;
      this.context = root;
      this.provinceMap = firstLabel;
      this.provinces = content;
      this.cityMap = secondLabel;
      this.areaMap = thirdLabel;
   }

   public CityDataLoader(RelativeLayout root, TextView duration, TextView netSpeed, ProgressBar progress,
         TextView time) {
      this.mode = 1;
      this.context = root;
      this.provinceMap = duration;
      this.cityMap = netSpeed;
      this.provinces = progress;
      this.areaMap = time;
   }

   /**
    * 查找必需的子视图并绑定到 RelativeLayout 根视图
    */
   public static CityDataLoader bind(View view) {
      // id always names the view being looked up next, so when a lookup returns null the exception
      // below reports that exact view; for example, if netspeed is absent, id is R.id.netspeed.
      int id = R.id.duration;
      TextView duration = (TextView) NullChecks.findChildViewById(view, R.id.duration);
      if (duration != null) {
         id = R.id.netspeed;
         TextView netSpeed = (TextView) NullChecks.findChildViewById(view, R.id.netspeed);
         if (netSpeed != null) {
            id = R.id.progress;
            ProgressBar progress = (ProgressBar) NullChecks.findChildViewById(view, R.id.progress);
            if (progress != null) {
               id = R.id.time;
               TextView time = (TextView) NullChecks.findChildViewById(view, R.id.time);
               if (time != null) {
                  return new CityDataLoader((RelativeLayout) view, duration, netSpeed, progress, time);
               }
            }
         }
      }
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final View getRoot() {
      // Mode 0 stored a LinearLayout and mode 1 a RelativeLayout in context.
      switch (mode) {
         case 0:
            return (LinearLayout) context;
         default:
            return (RelativeLayout) context;
      }
   }

   /**
    * 读取 assets 目录下的 JSON 文件
    */
   public final String readAsset(String fileName) {
      StringBuilder builder = new StringBuilder();
      try {
         InputStream is = ((Context) context).getAssets().open(fileName);
         BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
         String line;
         // readLine drops line terminators, so the lines are joined without newlines, which JSON
         // whitespace rules tolerate.
         while ((line = reader.readLine()) != null) {
            builder.append(line);
         }
         reader.close();
         is.close();
      } catch (IOException e) {
         // On a read failure the text read so far, possibly empty, is still returned; an empty
         // string then fails JSON parsing in the caller, which yields an empty list.
         Log.e("CityDataLoader", "Error reading " + fileName, e);
      }
      return builder.toString();
   }

   /**
    * 加载省份列表
    */
   public final List<Province> loadProvinces() {
      List<Province> list = new ArrayList<>();
      try {
         String json = readAsset("provinces.json");
         JSONArray array = new JSONArray(json);
         // getString throws JSONException for a missing field, and because the catch sits outside
         // the loop, parsing stops at the first bad entry while earlier entries stay in both the
         // list and the map.
         for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);
            Province province = new Province(
                  obj.getString("code"),
                  obj.getString("name")
            );
            // The list keeps duplicates, but the map keeps only the last province with a given
            // name.
            list.add(province);
            ((Map<String, Province>) provinceMap).put(province.name, province);
         }
      } catch (JSONException e) {
         Log.e("CityDataLoader", "Error parsing provinces.json", e);
      }
      return list;
   }

   /**
    * 加载城市列表
    */
   public final List<City> loadCities() {
      List<City> list = new ArrayList<>();
      try {
         String json = readAsset("cities.json");
         JSONArray array = new JSONArray(json);
         for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);
            City city = new City(
                  obj.getString("code"),
                  obj.getString("name"),
                  obj.getString("provinceCode")
            );
            // A later city with the same key replaces the earlier one in cityMap, while both stay
            // in the list.
            list.add(city);
            ((Map<String, City>) cityMap).put(city.key, city);
         }
      } catch (JSONException e) {
         Log.e("CityDataLoader", "Error parsing cities.json", e);
      }
      return list;
   }

   /**
    * 加载区县列表
    */
   public final List<LabeledOption> loadAreas() {
      List<LabeledOption> list = new ArrayList<>();
      try {
         String json = readAsset("areas.json");
         JSONArray array = new JSONArray(json);
         for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);

            // 读取基础信息
            String areaCode = obj.getString("code");
            String areaName = obj.getString("name");
            String cityCode = obj.getString("cityCode");
            String provinceCode = obj.getString("provinceCode");

            // 构造区县数据模型
            LabeledOption area = new LabeledOption(areaCode, areaName, cityCode);
            // linkRegions later finds the parent city by looking up area.value in cityMap.
            list.add(area);
            ((Map<String, LabeledOption>) areaMap).put(area.key, area);
         }
      } catch (JSONException e) {
         Log.e("CityDataLoader", "Error parsing areas.json", e);
      }
      return list;
   }

   /**
    * 建立省市区之间的关联
    */
   public final void linkRegions(List<City> cities, List<LabeledOption> areas) {
      // 将区县关联到城市
      for (LabeledOption area : areas) {
         // 通过 cityCode 找到对应的城市
         City city = ((Map<String, City>) cityMap).get(area.value);
         // A district whose city is not found is skipped without logging, and a city's items stays
         // null until its first district arrives; for example, three districts sharing one city
         // key give that city a three-element list.
         if (city != null) {
            if (city.items == null) {
               city.items = new ArrayList<>();
            }
            city.items.add(area);
         }
      }
      // The count is every district passed in, not only the ones attached.
      Log.d("CityDataLoader", "Districts assigned to cities: " + areas.size());

      // 将城市关联到省份
      for (City city : cities) {
         // 通过 provinceCode 找到对应的省份
         Province province = ((Map<String, Province>) provinceMap).get(city.subtitle);
         // Cities whose province lookup fails are dropped from the tree but remain in the cities
         // list and cityMap.
         if (province != null) {
            if (province.entries == null) {
               province.entries = new ArrayList<>();
            }
            province.entries.add(city);
         }
      }
      Log.d("CityDataLoader", "Cities assigned to provinces: " + cities.size());

      // 输出每个省份的城市数量（调试信息）
      for (Province province : (List<Province>) provinces) {
         // A province with no matched city reports 0, because its entries list was never created.
         Log.d("CityDataLoader", "Province: " + province.value + " has " +
               (province.entries != null ? province.entries.size() : 0) + " cities");
      }
   }

}
