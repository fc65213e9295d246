/*
 * The screen opens through digest, which puts a site key and a parcelled DetailData in the intent.
 * initView fills the adapter from that data and, only when it carries classes, also sets typeId, a
 * RenderSink view model and a ScrollPageLoader. The grid page then calls bind and then start; bind
 * has to come first, because load and show both reach pageBinding. Each load runs categoryContent
 * on the sink's executor and posts show back to the main thread, dropping the answer if setFilter
 * has raised generation in the meantime.
 */
package com.ixtevex.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.VerticalGridView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.App;

import java.util.HashMap;
import java.util.List;

import unnamed.AppEnv;
import unnamed.BindingActivity;
import unnamed.DetailData;
import unnamed.DispatchRunnable3;
import unnamed.FileUtils;
import unnamed.FilterItem;
import unnamed.GridPage;
import unnamed.NameValue;
import unnamed.NullChecks;
import unnamed.ParamMap;
import unnamed.PosterLayout;
import unnamed.PosterPresenter;
import unnamed.ProgressBinding;
import unnamed.QuickItem;
import unnamed.RenderSink;
import unnamed.ScrollPageLoader;
import unnamed.SimpleTextPresenter;
import unnamed.SiteConfig;
import unnamed.ViewBinding;
import unnamed.VodFragmentBinding;


/**
 * The videos of one site (extra "key") behind a DetailData (extra "result"): the videos it holds,
 * or, when it names a category (a home category, a link in a detail text), that category's videos
 * loaded from the site page by page as the list is scrolled to its end; a click opens the video's
 * detail. The list is the grid of the screen's page (GridPage, a LazyBindingFragment bound by
 * VodFragmentBinding), which loads it once it shows. Above it, a row of values for each filter of
 * the category (SimpleTextPresenter); a chosen value goes with the category's requests.
 */
public class VodActivity extends BindingActivity implements PosterPresenter.PosterCallback, ScrollPageLoader.OnLoadMoreListener, SimpleTextPresenter.Callback2 {

    /** True while a list is being loaded and put on screen. */
    public boolean loading;
    public VerticalGridView recycler;
    public TextView empty;
    /**
     * Holds the video cards. Handed videos go in first, show appends each loaded page, and
     * setFilter empties it.
     */
    public ArrayObjectAdapter adapter;
    public SiteConfig site;
    /** The category whose videos are loaded, or null for a handed list. */
    public String typeId;
    /**
     * View model whose executor runs each load and whose request fetches non-spider pages. It
     * stays null for a handed list, where start never calls load.
     */
    public RenderSink mapper;
    /**
     * Scroll listener on the grid that calls onLoadMore. setFilter resets its page and hasMore,
     * and onLoadMore sets pending.
     */
    public ScrollPageLoader pager;
    /** The page's grid and progress. */
    public VodFragmentBinding pageBinding;
    public LinearLayout filters;
    /** The category's filters, and the chosen value of each by its key. */
    public List<FilterItem> filterItems;
    /**
     * Sent with every request, so a chosen value keeps applying to the later pages of the
     * category.
     */
    public final HashMap<String, String> extend = new HashMap<>();
    /** Counts filter changes; a page loaded under an earlier count is not shown. */
    private int generation;

    /**
     * The receiving initView reads the result back with getParcelableExtra and the site with the
     * "key" extra.
     */
    public static void digest(Activity activity, String key, DetailData result) {
        Intent intent = new Intent(activity, VodActivity.class);
        intent.putExtra("key", key);
        intent.putExtra("result", result);
        activity.startActivity(intent);
    }

    @Override
    public final ViewBinding getBinding() {
        // Inflated without a parent. The empty and filters views are cached before the lambda
        // hands back this same view on every call.
        View view = getLayoutInflater().inflate(R.layout.activity_vod, null, false);
        empty = view.findViewById(R.id.empty);
        filters = view.findViewById(R.id.filters);
        return () -> view;
    }

    @Override
    public final void initView() {
        loading = true;
        // A key with no site gives null here, and the poster style then falls back to the default
        // layout.
        site = AppEnv.Updater.SiteRepository.getSite(getIntent().getStringExtra("key"));
        // The cards take the site's poster style (rect, oval or list).
        adapter = new ArrayObjectAdapter(new PosterPresenter(this, site == null ? PosterLayout.getDefault() : site.getStyle(null)));
        DetailData result = getIntent().getParcelableExtra("result");
        // Videos handed with the result show first; a category's loaded pages are appended after
        // them.
        if (result != null && result.getVideos() != null) adapter.addAll(0, result.getVideos());
        // Only the first class is used: its type id is the category to load, and its filters
        // become the rows above the grid. Without classes, mapper and pager stay null and nothing
        // is fetched from the site.
        if (result != null && !result.getClasses().isEmpty()) {
            typeId = result.getClasses().get(0).getTypeId();
            mapper = new ViewModelProvider(this).get(RenderSink.class);
            pager = new ScrollPageLoader(this);
            showFilters(result.getClasses().get(0).filters);
        }
        // commitNow adds the page at once instead of waiting for a later frame.
        getSupportFragmentManager().beginTransaction().add(R.id.container, new GridPage()).commitNow();
    }

    /** The page's view is made: its grid shows the list, and turns pages at its end for a category. */
    public final void bind(VodFragmentBinding binding) {
        pageBinding = binding;
        recycler = (VerticalGridView) binding.recyclerView;
        recycler.setNumColumns(FileUtils.getSpanCount());
        recycler.setAdapter(new ItemBridgeAdapter(adapter));
        // Only a category pages on scroll; a handed list stays as it was given.
        if (pager != null) recycler.addOnScrollListener(pager);
    }

    /** A row of values for each filter: SimpleTextPresenter under the filter's key, this screen its listener. */
    public final void showFilters(List<FilterItem> items) {
        filterItems = items;
        // A null list leaves the filter area without rows.
        if (items == null) return;
        for (FilterItem item : items) {
            // The presenter keeps its filter's key, so a click reports which filter the value
            // belongs to.
            SimpleTextPresenter presenter = new SimpleTextPresenter(item.key);
            presenter.listener = this;
            ArrayObjectAdapter values = new ArrayObjectAdapter(presenter);
            // These NameValue objects are the same ones held in filterItems, so flag changes show
            // up once the row is refreshed.
            values.addAll(0, item.value);
            HorizontalGridView row = new HorizontalGridView(this);
            row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setAdapter(new ItemBridgeAdapter(values));
            filters.addView(row);
        }
    }

    /** A filter value was chosen: it alone of its filter is marked, and the category loads again from its first page. */
    @Override
    public final void setFilter(String key, NameValue value) {
        // The value, not its display name, is what the request carries. A later choice for the
        // same key replaces the earlier one.
        extend.put(key, value.getValue());
        // Compared by identity: exactly the clicked object gets flag true, and every other value
        // of that filter gets false.
        for (FilterItem item : filterItems) if (item.key.equals(key)) for (NameValue other : item.value) other.flag = other == value;
        // Every row is redrawn, since which row holds the key is not tracked.
        for (int i = 0; i < filters.getChildCount(); i++) ((RecyclerView) filters.getChildAt(i)).getAdapter().notifyDataSetChanged();
        // Makes a page still in flight drop its answer. For example, page 3 is requested at count
        // 0, then a filter is chosen (count 1); when page 3 arrives, 0 differs from 1, so it is
        // not added.
        generation++;
        adapter.clear();
        // Paging restarts at page 1 with more allowed, so scrolling past the new first page asks
        // for page 2 again.
        pager.page = 1;
        pager.hasMore = true;
        load("1");
    }

    /** The page shows: a category loads its first page, a handed list shows as it is. */
    public final void start() {
        // A handed list still goes through show with an empty result, so the progress hides and
        // the empty state is decided.
        if (typeId != null) load("1");
        else show(new DetailData());
    }

    @Override
    public final void onLoadMore(String page) {
        // pending is set before the request goes out; updateState, called from show, receives the
        // answer.
        pager.pending = true;
        load(page);
    }

    /** Loads a page of the category in the background. */
    public final void load(String page) {
        loading = true;
        ((ProgressBinding) pageBinding.bindings).progressBar.setVisibility(View.VISIBLE);
        // Captured on the main thread before the background work starts, so it can be compared
        // when the result comes back.
        int gen = generation;
        mapper.executor.execute(() -> {
            DetailData result;
            try {
                result = categoryContent(site, typeId, page, extend, mapper);
            } catch (Throwable e) {
                result = new DetailData();
            }
            DetailData data = result;
            // Back on the main thread, because show touches the adapter and the views.
            App.post(() -> {
                if (gen == generation) show(data);
            });
        });
    }

    /**
     * A page of a category of site with the chosen filter values (extend), on the calling thread: a
     * type 3 site's spider gives it, the other types' API answers ac=videolist&t=&pg= in the form of
     * their type; a type 4 API takes the filter values as ext, the Base64 of their JSON.
     */
    public static DetailData categoryContent(SiteConfig site, String typeId, String page, HashMap<String, String> extend, RenderSink sink) throws Exception {
        // A type 3 site's spider takes the filters as a map, and parseLenient reads its answer.
        if (site.getType() == 3) {
            return DetailData.parseLenient(AppEnv.Updater.SiteRepository.createSpider(site).categoryContent(typeId, page, true, extend));
        }
        ParamMap<String, String> params = new ParamMap<>();
        params.put("ac", "videolist");
        params.put("t", typeId);
        params.put("pg", page);
        // For example, extend {"year":"2020"} becomes that JSON text, then Base64 with no line
        // breaks, under ext. Other types, and an empty map, send no filters.
        if (site.getType() == 4 && !extend.isEmpty()) params.put("ext", Base64.encodeToString(App.instance.gson.toJson(extend).getBytes(), Base64.NO_WRAP));
        // The answer is read in the format that belongs to the site's type.
        return DetailData.parseByMode(site.getType(), sink.request(site, params, true));
    }

    /** Adds a loaded page to the list; the empty state shows while the list has no video. */
    public final void show(DetailData result) {
        // A result that arrives after the screen is destroyed is dropped before any view is
        // touched.
        if (isDestroyed()) return;
        adapter.addAll(adapter.size(), result.getVideos());
        // Only a category has a pager, which learns from this page whether more pages follow.
        if (pager != null) pager.updateState(result);
        ((ProgressBinding) pageBinding.bindings).progressBar.setVisibility(View.GONE);
        // Judged over the whole list, so an empty later page does not bring the empty state back.
        empty.setVisibility(adapter.size() == 0 ? View.VISIBLE : View.GONE);
        App.post(new DispatchRunnable3(this, 28));
    }

    /** Opens the video's detail on this screen's site, in the player screen that the setting names (as a home card does). */
    @Override
    public final void onItemClick(QuickItem item) {
        // Setting value 1 picks Video1Activity. Any other value opens VideoActivity with null and
        // three false flags.
        if (NullChecks.getPlayerUi() == 1) Video1Activity.start(this, site.getKey(), item.getId(), item.getName(), item.getPic());
        else VideoActivity.open(this, site.getKey(), item.getId(), item.getName(), item.getPic(), null, false, false, false);
    }

    @Override
    public final boolean onItemLongClick(QuickItem item) {
        // Long presses are not handled; returning false lets the event go on.
        return false;
    }
}
