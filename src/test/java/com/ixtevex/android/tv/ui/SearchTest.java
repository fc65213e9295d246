/*
 * Robolectric tests of searching: SearchActivity passes the typed keyword to CollectActivity,
 * which searches each searchable site on its executor and fills rowsAdapter with an "all" row
 * followed by one row per site. Each test starts its own local server and loads the sites from it
 * through HistoryKeepTest.loadSites. The public static helpers search, names, find and layout type
 * a search, read a row's names, look up a view by its text and lay a screen out, and they can be
 * called from outside this class.
 */
package com.ixtevex.android.tv.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixtevex.android.tv.Start;
import com.ixtevex.android.tv.ui.activity.CollectActivity;
import com.ixtevex.android.tv.ui.activity.SearchActivity;
import com.ixtevex.android.tv.ui.activity.VideoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubs.StubServer;
import unnamed.AppEnv;
import unnamed.CollectFragment;
import unnamed.ItemListState;
import unnamed.QuickItem;

import static com.ixtevex.android.tv.ui.HistoryKeepTest.await;
import static com.ixtevex.android.tv.ui.HistoryKeepTest.next;
import static com.ixtevex.android.tv.ui.HistoryKeepTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * A new server for every test, stopped in tearDown.
     */
    public StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        server.start();
        // Must follow start(), since the sites loaded here point at the running server.
        HistoryKeepTest.loadSites(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Types keyword into a fresh SearchActivity, presses search and starts the results screen. */
    public static CollectActivity search(String keyword) throws Exception {
        SearchActivity search = (SearchActivity) open(SearchActivity.class);
        search.binding.keyword.setText(keyword);
        search.binding.search.performClick();
        // The results screen is the activity the search screen started.
        return (CollectActivity) next(search);
    }

    /**
     * Every item in the row is cast to QuickItem; any other kind of item makes this throw.
     */
    public static List<String> names(ItemListState row) {
        List<String> names = new ArrayList<>();
        for (Object item : row.items) names.add(((QuickItem) item).getName());
        return names;
    }

    /**
     * Walks the tree depth-first and returns the first TextView whose text has exactly these
     * characters, or null if there is none.
     */
    public static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** Lays the screen out as a frame would: the pager makes its pages. */
    public static View layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Measures at an exact 1280×720 so that the pager has a size and creates its pages.
        root.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1280, 720);
        return root;
    }

    @Test
    public void aTypedKeywordListsEachSitesMatchesAndOpensADetail() throws Exception {
        CollectActivity collect = search("山");
        // The "all" page is made as the screen shows, before the sites answer.
        layout(collect);
        // "all" and one row per searchable site, each with the site's three matches.
        await(() -> collect.rowsAdapter.size() == 4);
        ItemListState all = (ItemListState) collect.rowsAdapter.get(0);
        // Three sites with three matches each give 9 items in the "all" row.
        assertEquals(9, all.items.size());
        for (int i = 1; i < 4; i++) {
            ItemListState row = (ItemListState) collect.rowsAdapter.get(i);
            assertEquals(List.of("山间小路", "山海之间", "山城往事"), names(row));
        }
        // The "all" page shows every site's matches as they come.
        CollectFragment allPage = null;
        for (Fragment page : collect.getSupportFragmentManager().getFragments())
            if (page instanceof CollectFragment && ((CollectFragment) page).collect == all) allPage = (CollectFragment) page;
        assertEquals(9, allPage.adapter.size());
        // A second layout, now that results have arrived, so that the page lays out its cards.
        View root = layout(collect);
        List<String> shown = Start.texts(root);
        assertTrue(shown.toString(), shown.contains("山海之间"));
        // A card opens the video's detail on its own site.
        View card = find(root, "山海之间");
        while (!card.hasOnClickListeners()) card = (View) card.getParent();
        card.performClick();
        Intent detail = shadowOf(collect).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), detail.getComponent().getClassName());
        // The id the site gives this title.
        assertEquals("104", detail.getStringExtra(VideoActivity.EXTRA_ID));
        // The keyword joins the search history.
        SearchActivity again = (SearchActivity) open(SearchActivity.class);
        // The newest keyword comes first in the history list.
        assertEquals("山", again.wordAdapter.items.get(0));
    }

    @Test
    public void anEmptyKeywordSearchesNothing() throws Exception {
        SearchActivity search = (SearchActivity) open(SearchActivity.class);
        // Only spaces count as an empty keyword.
        search.binding.keyword.setText("  ");
        search.binding.search.performClick();
        assertNull(shadowOf(search).getNextStartedActivity());
        // Instead of a search, a toast appears with this single text.
        assertEquals(List.of("请输入搜索内容"), Start.texts(ShadowToast.getLatestToast().getView()));
    }

    @Test
    public void aSiteSwitchedOffForSearchIsNotSearched() throws Exception {
        // Changed in the loaded repository, so it takes effect for the search that follows.
        AppEnv.Updater.SiteRepository.getSite("stub_xml").setSearchable(false);
        CollectActivity collect = search("雨");
        // shutdown lets the queued site searches finish; awaiting termination makes the row count
        // final before it is read.
        collect.executor.shutdown();
        assertTrue(collect.executor.awaitTermination(10, TimeUnit.SECONDS));
        // Runs the results that were posted to the main looper, so that they reach rowsAdapter.
        ShadowLooper.idleMainLooper();
        // The "all" row plus the two sites still searchable.
        assertEquals(3, collect.rowsAdapter.size());
        // Each site row is identified by its first item's site key.
        for (int i = 1; i < 3; i++) assertNotEquals("stub_xml", ((QuickItem) ((ItemListState) collect.rowsAdapter.get(i)).items.get(0)).site.getKey());
    }
}
