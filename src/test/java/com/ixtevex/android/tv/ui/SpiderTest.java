/*
 * Robolectric tests for type-3 sites, whose spiders SpiderLoader loads: a JavaScript spider served
 * by the local server feeds the home screen's categories and videos and answers searches. A script
 * or jar that cannot be fetched gives a SpiderNull, a failed fetch is not kept, and the home
 * screen then shows the videos from its earlier load. A single server runs for the whole class;
 * before each test, setUp points the app at it, puts a CrashLog for the spider config in place of
 * the one for the default config URL, and clears the loaded config so the next start loads it
 * again.
 */
package com.ixtevex.android.tv.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.fsttaf.viq.R;
import com.github.catvod.crawler.SpiderNull;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.Start;
import com.ixtevex.android.tv.ui.activity.CollectActivity;
import com.ixtevex.android.tv.ui.activity.HomeActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.StubServer;
import unnamed.AppEnv;
import unnamed.CrashLog;
import unnamed.FileUtils;
import unnamed.ItemListState;
import unnamed.PreferenceUtils;
import unnamed.QuickItem;
import unnamed.SiteConfig;
import unnamed.SpiderLoader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A site of type 3 whose JavaScript spider (stubs/data/spider/stub.js) is served from loopback. */
@RunWith(RobolectricTestRunner.class)
public class SpiderTest {
    /**
     * The names of the spider's home videos, in the order they are listed.
     */
    private static final List<String> VIDEOS = Arrays.asList("山间小路", "海边的风", "城市之光", "山海之间", "雨夜", "小城故事", "山城往事");
    private static final StubServer server = new StubServer();

    @BeforeClass
    public static void startServer() throws Exception {
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The config in use is the stand-in's spider config: its first site, the JavaScript spider, is the home site. */
    @Before
    public void setUp() {
        Start.serve(server);
        CrashLog.delete(server.configUrl());
        CrashLog.create(config(), 0).save();
        // Without this, the next home start would reuse the config already loaded instead of the
        // spider config.
        AppEnv.Holder.instance.config = null;
    }

    private static String config() {
        return server.base() + "/spider/config.json";
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        Start.waitFor(condition);
    }

    private static HomeActivity home() throws Exception {
        // Starts the screen through the launcher intent, as the device would.
        HomeActivity activity = (HomeActivity) Start.start(Start.launcherIntent());
        // detail is set only once the home content has loaded.
        await(() -> activity.detail != null);
        return activity;
    }

    private static List<String> names(List<?> videos) {
        List<String> names = new ArrayList<>();
        for (Object video : videos) names.add(((QuickItem) video).getName());
        return names;
    }

    @Test
    public void theSpiderGivesTheHomeItsCategoriesAndASearchItsResults() throws Exception {
        HomeActivity activity = home();
        ListAdapter classes = activity.getBinding().content.list.getAdapter();
        // Two categories, the first of them "电影".
        assertEquals(2, classes.getCount());
        assertEquals("电影", classes.getItem(0));
        assertEquals(VIDEOS, names(activity.detail.getVideos()));

        // Starting CollectActivity with the keyword extra skips the search screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollectActivity.class).putExtra("keyword", "山");
        CollectActivity collect = (CollectActivity) Start.start(intent);
        // The "all" row plus the one spider site.
        await(() -> collect.rowsAdapter.size() == 2);
        ItemListState row = (ItemListState) collect.rowsAdapter.get(1);
        assertEquals("stub_js", row.header.getKey());
        assertEquals(Arrays.asList("山间小路", "山海之间", "山城往事"), names(row.items));
    }

    @Test
    public void aSpiderWhoseScriptFailsIsASpiderNullAndTheHomeShowsTheCachedVideos() throws Exception {
        // A first home load through the working spider keeps its videos.
        home();
        // The home site picked is the one whose api names no script.
        PreferenceUtils.putValue("home_" + config(), "stub_js_down");
        // Cleared again so that the home start below loads the config with the newly picked home
        // site.
        AppEnv.Holder.instance.config = null;
        HomeActivity activity = home();
        // The failed spider gives no categories.
        assertEquals(0, activity.getBinding().content.list.getAdapter().getCount());
        // The videos are the same seven that the first load showed.
        assertEquals(VIDEOS, names(activity.detail.getVideos()));
    }

    /** A script that answered 404 is fetched again when the site is picked again, once its address answers. */
    @Test
    public void aSpiderWhoseScriptAnswered404IsFetchedAgainOnTheNextPick() throws Exception {
        // An empty directory, so the first fetch of the script gets a 404.
        File data = Files.createTempDirectory("spider").toFile();
        StubServer later = new StubServer(data);
        later.start();
        try {
            SiteConfig site = App.instance.gson.fromJson("{\"key\":\"stub_js_later\",\"type\":3,\"api\":\"" + later.base() + "/spider/stub.js\"}", SiteConfig.class);
            // The first pick, made while the script answers 404.
            assertTrue(SpiderLoader.Holder.INSTANCE.getSpider(site) instanceof SpiderNull);
            new File(data, "spider").mkdir();
            // The script is put at the served path only after the first attempt has failed.
            Files.copy(new File("stubs/data/spider/stub.js").toPath(), new File(data, "spider/stub.js").toPath());
            // The second pick returns a working QuickJS Spider, so the earlier failure was not
            // kept for this site.
            assertTrue(SpiderLoader.Holder.INSTANCE.getSpider(site) instanceof com.ixtevex.quickjs.crawler.Spider);
        } finally {
            // In finally so that the extra server stops even when an assertion fails.
            later.stop();
        }
    }

    @Test
    public void aJarThatAnswers404IsNotKeptAsTheJar() throws Exception {
        // No such file is served, so the request answers 404.
        String url = server.base() + "/spider/missing.jar";
        SiteConfig site = App.instance.gson.fromJson("{\"key\":\"stub_jar\",\"type\":3,\"api\":\"csp_Stub\",\"jar\":\"" + url + "\"}", SiteConfig.class);
        assertTrue(SpiderLoader.Holder.INSTANCE.getSpider(site) instanceof SpiderNull);
        // The jar would be cached under jar/ in the cache directory, named by the hex of the URL's
        // hashCode.
        assertFalse(FileUtils.cacheFile("jar/" + Integer.toHexString(url.hashCode()) + ".jar").exists());
    }
}
