/*
 * Drives VodActivity under Robolectric against a StubServer whose sites loadSites registers, and
 * checks the category list, its paging, a filter reload, titles hidden by the custom config and
 * the empty state. Each test builds the screen through open, which puts the site key and a
 * category built by DetailData.fromClass into the intent, waits until loading clears and then lays
 * the views out so that view holders exist. names reads the adapter's items back for comparison.
 * The assertions depend on what the server holds: four items on the first page of category 1, a
 * fifth on page 2, and none in category 9.
 */
package com.ixtevex.android.tv.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.Start;
import com.ixtevex.android.tv.ui.activity.VideoActivity;
import com.ixtevex.android.tv.ui.activity.VodActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.StubServer;
import unnamed.DetailData;
import unnamed.ProgressBinding;
import unnamed.QuickItem;
import unnamed.SettingsManager;

import static com.ixtevex.android.tv.ui.HistoryKeepTest.await;
import static com.ixtevex.android.tv.ui.HistoryKeepTest.loadSites;
import static com.ixtevex.android.tv.ui.HistoryKeepTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The category screen loads a category's videos from the site, page by page. */
@RunWith(RobolectricTestRunner.class)
public class VodTest {
    /**
     * A new server for every test: setUp starts it and tearDown stops it, so no test sees
     * another's server.
     */
    public StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        server.start();
        // Sites are loaded before any test opens a screen, because open only names a site by its
        // key.
        loadSites(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The category screen of the JSON site for this category, as a home category opens it. */
    private static VodActivity open(String typeId) throws Exception {
        // Builds the smallest category JSON the screen takes; for typeId "1" it is
        // {"type_id":"1","type_name":"x"} on the stub_json site.
        return open("stub_json", "{\"type_id\":\"" + typeId + "\",\"type_name\":\"x\"}");
    }

    /** The category screen of the site key for a category's JSON, as HomeActivity.openClass hands it on. */
    private static VodActivity open(String key, String type) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VodActivity.class);
        intent.putExtra("key", key);
        intent.putExtra("result", DetailData.fromClass(type));
        VodActivity activity = (VodActivity) Start.start(intent);
        // The first page must have arrived before the layout below, or the grid would be laid out
        // with no rows.
        await(() -> !activity.loading);
        // A RecyclerView creates view holders only during layout, so without this pass
        // findViewHolderForAdapterPosition would return null in the tests.
        SearchTest.layout(activity);
        return activity;
    }

    private static List<String> names(VodActivity activity) {
        List<String> names = new ArrayList<>();
        // Every adapter item is cast to QuickItem, so an item of another type would fail the test
        // with a ClassCastException rather than a failed assertion.
        for (int i = 0; i < activity.adapter.size(); i++) names.add(((QuickItem) activity.adapter.get(i)).getName());
        return names;
    }

    @Test
    public void aCategoryShowsItsVideosLoadsPageTwoAtTheEndAndACardOpensTheDetail() throws Exception {
        VodActivity activity = open("1");
        // Four videos a page: the category's first four.
        assertEquals(Arrays.asList("山间小路", "海边的风", "城市之光", "山海之间"), names(activity));
        assertEquals(View.GONE, activity.empty.getVisibility());
        // The list is the grid of the screen's page, whose progress is gone once the page is in.
        assertEquals(activity.pageBinding.recyclerView, activity.recycler);
        assertEquals(View.GONE, ((ProgressBinding) activity.pageBinding.bindings).progressBar.getVisibility());

        // Scrolled to its end, the list loads page 2, the category's last page.
        activity.recycler.smoothScrollBy(0, 200);
        // The scroll only starts the request; both conditions are needed, because the size reaches
        // 5 before loading is cleared.
        await(() -> activity.adapter.size() == 5 && !activity.loading);
        assertEquals("雨夜", names(activity).get(4));
        // Page 2 holds a single item and is the last page, so the pager must stop asking for more.
        assertEquals(false, activity.pager.hasMore);

        // Position 4 is the item that page 2 appended; next returns the VideoActivity that its
        // click started.
        activity.recycler.findViewHolderForAdapterPosition(4).itemView.performClick();
        VideoActivity video = (VideoActivity) next(activity);
        assertEquals("105", video.id);
        assertEquals("stub_json", video.key);
    }

    @Test
    public void aChosenFilterValueLoadsTheCategoryAgainWithIt() throws Exception {
        // The type 4 site's category 1 with the year filter that its home gives.
        VodActivity activity = open("stub_t4", "{\"type_id\":\"1\",\"type_name\":\"x\",\"filters\":[{\"key\":\"year\",\"name\":\"年份\","
                + "\"value\":[{\"n\":\"全部\",\"v\":\"\"},{\"n\":\"2023\",\"v\":\"2023\"}]}]}");
        // Four items is the unfiltered first page, the baseline that the filtered reload must
        // replace.
        assertEquals(4, activity.adapter.size());

        // A page that is still loading when the value is chosen is left out.
        activity.start();
        ((RecyclerView) activity.filters.getChildAt(0)).findViewHolderForAdapterPosition(1).itemView.performClick();
        // The list afterwards holds only the filtered result, so the reload replaced the items
        // instead of appending to them.
        await(() -> !activity.loading);
        assertEquals(Arrays.asList("海边的风", "城市之光"), names(activity));
        // Index 1 (the 2023 value) is now flagged as chosen and index 0 is not, so exactly one
        // value of the filter is marked.
        assertEquals(Arrays.asList(false, true), Arrays.asList(activity.filterItems.get(0).value.get(0).flag, activity.filterItems.get(0).value.get(1).flag));
    }

    @Test
    public void anOvalSitesCardsLeaveTheTitlesThatTheCustomConfigHidesBlank() throws Exception {
        // The setting is stored before the screen opens because the cards read it when they are
        // bound.
        SettingsManager.put("custom_config", "{\"home_hide_video\":\"海边的风\"}");
        // The type 4 site's config gives it oval posters.
        VodActivity activity = open("stub_t4", "{\"type_id\":\"1\",\"type_name\":\"x\"}");
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < activity.adapter.size(); i++)
            shown.add(((TextView) activity.recycler.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.name)).getText().toString());
        // The second title is hidden, so its card shows an empty name while the other three show
        // theirs.
        assertEquals(Arrays.asList("山间小路", "", "城市之光", "山海之间"), shown);
        RecyclerView.ViewHolder first = activity.recycler.findViewHolderForAdapterPosition(0);
        first.itemView.performClick();
        // The first card's title is not hidden, so its click starts VideoActivity with id 101.
        assertEquals("101", shadowOf(activity).getNextStartedActivity().getStringExtra(VideoActivity.EXTRA_ID));
        // A card used again for a hidden title is left blank too, and opens nothing.
        activity.recycler.getAdapter().onBindViewHolder(first, 1);
        assertEquals("", ((TextView) first.itemView.findViewById(R.id.name)).getText().toString());
        first.itemView.performClick();
        // A null next activity means the click on the blanked card started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aCategoryWithoutVideosShowsTheEmptyState() throws Exception {
        VodActivity activity = open("9");
        // Category 9 returns no items, so the adapter stays empty and the empty view must be the
        // one shown.
        assertEquals(0, activity.adapter.size());
        assertEquals(View.VISIBLE, activity.empty.getVisibility());
    }
}
