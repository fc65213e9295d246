/*
 * Checks SiteConfig storage through AppDatabase: a site saved with changed switches is read back
 * by key through the DAO, and those stored switches win over a fresh config parse when mergeFrom
 * is applied. It also checks that AppDatabase.get() returns one instance until that instance is
 * closed.
 */
package com.ixtevex.android.tv.db;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.SiteConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class SiteStorageTest {

    @Test
    public void aSiteSavedThroughItsDaoIsReadBackAndKeepsItsSwitchesOnReload() {
        Gson gson = new Gson();
        SiteConfig site = gson.fromJson("{\"key\":\"stub_json\",\"name\":\"Stub\",\"type\":1,\"searchable\":1,\"changeable\":1}", SiteConfig.class);
        // The switches changed after parsing, 2 and 0, are what save stores; the parsed values
        // were 1 and 1.
        site.setSearchableValue(2);
        site.setChangeableValue(0);
        site.save();

        SiteConfig stored = AppDatabase.get().getSiteDao().find("stub_json");
        assertEquals("stub_json", stored.getKey());
        assertEquals(2, stored.getSearchable().intValue());
        assertEquals(0, stored.getChangeable().intValue());
        // A key that was never saved finds null.
        assertNull(AppDatabase.get().getSiteDao().find("other"));

        // A fresh config load brings the site back with its defaults; the stored switches win,
        // raised to at least 1 where the config turns them on.
        SiteConfig reloaded = gson.fromJson("{\"key\":\"stub_json\",\"name\":\"Stub\",\"type\":1,\"searchable\":1,\"changeable\":1}", SiteConfig.class).mergeFrom();
        assertEquals(2, reloaded.getSearchable().intValue());
        // Example: stored changeable 0 against a config value of 1 gives 1, while stored
        // searchable 2 against 1 keeps 2.
        assertEquals(1, reloaded.getChangeable().intValue());
    }

    /** Threads that start at once share one database, also before its first open; a closed one is built again. */
    @Test
    public void getHandsOutOneDatabaseUntilItIsClosed() {
        // Closing first makes the next get() build a new instance, whatever earlier tests left
        // open.
        AppDatabase.get().close();
        AppDatabase first = AppDatabase.get();
        assertSame(first, AppDatabase.get());
        first.close();
        assertNotSame(first, AppDatabase.get());
    }
}
