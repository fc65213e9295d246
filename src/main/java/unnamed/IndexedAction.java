/*
 * Handles three unrelated callbacks in one object. Each method casts target to the one owner type
 * it expects and never reads kind, so a callback that reaches the wrong owner throws
 * ClassCastException. onChanged adds a site's videos to the collect screen's rows. onSelected
 * stores the picked city, drops the cached weather and loads the weather again. onItemClick builds
 * the danmu detail address from the search address and queues the request for the play groups.
 */
package unnamed;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.activity.CollectActivity;
import com.ixtevex.android.tv.ui.activity.HomeActivity;
import com.ixtevex.android.tv.ui.custom.CustomViewPager;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * One callback chosen by kind; target is cast to the owner of that kind.
 * 6: a site's search result reaches CollectActivity: it joins the "all" row (and the "all" page, when that
 * is made) and gets a row of its own.
 * 7: a city picked on HomeActivity becomes the weather city and the weather (the panel's and the
 * top bar's) is loaded again.
 * 9: a danmu search result is clicked: its play groups are fetched for the danmu search dialog.
 */
public final class IndexedAction implements Observer<Object>, CityPickerDialog.CitySelectionListener, SearchResultAdapter.ItemAction {
    public final Object target;
    /**
     * Only stored: no method here reads it.
     */
    public final int kind;

    public IndexedAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        CollectActivity activity = (CollectActivity) target;
        DetailData result = (DetailData) value;
        List<QuickItem> videos = result.getVideos();
        // A null or empty result changes nothing, so no empty site row is ever added.
        if (videos == null || videos.isEmpty()) return;
        // The new row is labelled with the site of the first video only.
        SiteConfig site = videos.get(0).site;
        // Row 0 must be the "all" row's ItemListState, or the cast fails.
        ItemListState all = (ItemListState) activity.rowsAdapter.get(0);
        // The videos join the shared list before any page is told, so the page below sees them
        // already in place.
        all.items.addAll(videos);
        for (Fragment page : activity.getSupportFragmentManager().getFragments())
            if (page instanceof CollectFragment && ((CollectFragment) page).collect == all) new ChunkListener(page, 1).handleResult(result);
        // A copy of the list, so the site's own row does not share its list with the result.
        activity.rowsAdapter.add(new ItemListState(site, new ArrayList<>(videos)));
        ((CustomViewPager) activity.binding.secondary).getAdapter().notifyDataSetChanged();
    }

    @Override
    public final void onSelected(City city) {
        HomeActivity activity = (HomeActivity) target;
        SettingsManager.put("weather_city_id", city.key);
        SettingsManager.put("WEATHER_CITY_NAME", city.title);
        // The cached weather belongs to the earlier city.
        SettingsManager.remove("weather_cache_time");
        SettingsManager.remove("weather_cache_data");
        SettingsManager.remove("weather_cache_city_id");
        // The label changes at once, before the fetch below returns.
        activity.binding.city.setText(activity.getWeatherLocation());
        // May be null; then only the top bar's weather is refreshed.
        SimpleHomeFragment home = activity.finder();
        // One fetch for the panel (RegionTask 27) and the top bar's mini weather (RegionTask 17, as at the home's start).
        WeatherHelper.fetchWeather(activity, city.key, weather -> {
            if (home != null) App.post(new RegionTask(home, weather, 27));
            App.post(new RegionTask(activity, weather, 17));
        });
    }

    @Override
    public final void onItemClick(JSONObject item) {
        DanmuSearchDialog dialog = (DanmuSearchDialog) target;
        try {
            // The detail request of the danmu API takes the video ids where the search takes the word
            // (the search address ends in the word's "wd=").
            String url = dialog.apiUrl.replaceFirst("wd=$", "ids=") + URLEncoder.encode(item.optString("vod_id", ""), "UTF-8");
            // The video's name goes along with the request; a missing name is sent as "".
            new UrlRequest<String>(url).enqueue(new EpisodeListFetcher(dialog, item.optString("vod_name", "")));
        } catch (Exception e) {
            Log.e("DanmuSearch", "获取集数失败", e);
            ToastLogger.showToast("获取集数失败");
        }
    }
}
