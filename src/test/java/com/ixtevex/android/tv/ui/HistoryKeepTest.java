/*
 * Tests of history and favourites, plus the helpers other UI tests import. await polls a condition
 * while running the main looper, open and next start activities through Start, and row lays a
 * RecyclerView out so a position's holder exists. setUp starts a StubServer, clears the pending
 * history records and the kept entry for stub_json@@@101, then loadSites points app_config at the
 * server and loads its sources config. playAndLeave opens video 101 and drives its lifecycle all
 * the way to destroy. Leaving the screen that way is what reloads the open history and keep lists
 * and starts the cloud sync.
 */
package com.ixtevex.android.tv.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.Start;
import com.ixtevex.android.tv.db.AppDatabase;
import com.ixtevex.android.tv.lvdou.bean.AdmUser;
import com.ixtevex.android.tv.ui.activity.HistoryActivity;
import com.ixtevex.android.tv.ui.activity.KeepActivity;
import com.ixtevex.android.tv.ui.activity.VideoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import stubs.StubServer;
import unnamed.AdData;
import unnamed.AppConfig;
import unnamed.AppEnv;
import unnamed.CrashLog;
import unnamed.GbData;
import unnamed.HistoryRecord;
import unnamed.SettingsManager;
import unnamed.UserSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HistoryKeepTest {
    public StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        server.start();
        // The record queue is static and the keep is stored in the database, so both are cleared
        // and nothing from another test counts towards this one's lists; the queue keys video 101
        // of stub_json as stub_json@@@101.
        HistoryRecord.pendingRecords.clear();
        AppDatabase.get().getKeepDao().deleteByUrl("stub_json@@@101");
        loadSites(server);
    }

    /** Points the backend at server (app_config's app_key; AppConfig reads it once), loads its sources config and waits for its JSON site. */
    public static void loadSites(StubServer server) throws InterruptedException {
        // Unlike AccountTest's config, this one has no app_api.
        String config = "{\"app_key\":\"" + server.base() + "/\",\"app_id\":\"1\"}";
        SettingsManager.prefs().edit().putString("app_config", config).commit();
        AppConfig.instance = App.instance.gson.fromJson(config, AppConfig.class);
        // Waits for the load's own answer: a site of an earlier test's config may hold the same key until then.
        boolean[] loaded = {false};
        // CrashLog.create(url, 0) builds the type-0 config entry for the server's config URL.
        // AdData's onSuccess sets the flag, written through a one-element array so the anonymous
        // class can change it.
        AppEnv.Holder.instance.load(CrashLog.create(server.configUrl(), 0), new AdData() {
            @Override
            public void onSuccess() {
                loaded[0] = true;
            }
        });
        await(() -> loaded[0]);
        // After the load, the JSON site must be found under its key stub_json.
        assertEquals("stub_json", AppEnv.Updater.SiteRepository.getSite("stub_json").getKey());
    }

    @After
    public void tearDown() {
        UserSession.saveUser(null);
        server.stop();
    }

    public static void await(BooleanSupplier condition) throws InterruptedException {
        // The deadline is 20 s from the first check. A condition that is already true returns at
        // once. Otherwise each round idles the main looper so posted work runs, then sleeps 50 ms
        // so background threads can progress.
        long deadline = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    public static Activity open(Class<? extends Activity> cls) throws Exception {
        // Started with an intent from the application context, so any activity class can be opened
        // without a caller activity.
        return Start.start(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** The activity that activity asked to start next, started. */
    public static Activity next(Activity activity) throws Exception {
        // Robolectric's getNextStartedActivity removes the intent it returns, so each call yields
        // the next intent still waiting.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return Start.start(intent);
    }

    public static RecyclerView.ViewHolder row(RecyclerView recycler, int position) {
        // An exact 1280 by 720 measure and layout binds the rows that fit; a position beyond them
        // gets null from findViewHolderForAdapterPosition.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1280, 720);
        return recycler.findViewHolderForAdapterPosition(position);
    }

    /** Opens video 101 of the JSON site from activity, lets it play, optionally keeps it, and leaves it. */
    public static void playAndLeave(Activity activity, boolean keep) throws Exception {
        VideoActivity.open(activity, "stub_json", "101", "山间小路", null, null, false, false, false);
        // Builds the started intent into a controller, so the test drives pause, stop and destroy
        // itself.
        ActivityController<VideoActivity> controller = Robolectric.buildActivity(VideoActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        VideoActivity video = controller.get();
        await(() -> video.currentEpisode != null);
        // actionRow toggles the keep; on a video already kept, the same click removes it again.
        if (keep) video.binding.actionRow.performClick();
        // finish followed by the full lifecycle to destroy is the leaving that reloads the open
        // lists and starts the sync.
        video.finish();
        controller.pause().stop().destroy();
    }

    @Test
    public void aPlayedAndKeptVideoShowsInHistoryAndFavouritesAndOpensItsDetail() throws Exception {
        HistoryActivity history = (HistoryActivity) open(HistoryActivity.class);
        KeepActivity keep = (KeepActivity) open(KeepActivity.class);
        // The history list starts empty, thanks to setUp's clearing.
        assertEquals(0, history.historyAdapter.getItemCount());
        playAndLeave(history, true);

        // Leaving the detail screen reloads both open lists.
        await(() -> history.historyAdapter.getItemCount() == 1 && keep.adapter.getItemCount() == 1);
        // history.binding.tertiary is cast to RecyclerView to reach the history rows.
        RecyclerView.ViewHolder historyRow = row((RecyclerView) history.binding.tertiary, 0);
        assertTrue(Start.texts(historyRow.itemView).toString(), Start.texts(historyRow.itemView).contains("山间小路"));
        historyRow.itemView.performClick();
        VideoActivity fromHistory = (VideoActivity) next(history);
        assertEquals("101", fromHistory.id);
        fromHistory.finish();

        RecyclerView.ViewHolder keepRow = row(keep.recycler, 0);
        assertTrue(Start.texts(keepRow.itemView).contains("山间小路"));
        keepRow.itemView.performClick();
        VideoActivity fromKeep = (VideoActivity) next(keep);
        assertEquals("101", fromKeep.id);
        // Opened from the favourites, the detail screen knows the video is kept.
        assertTrue(fromKeep.keep);
        // Unkept on its detail screen, it leaves the favourites.
        fromKeep.binding.actionRow.performClick();
        await(() -> keep.adapter.getItemCount() == 0);
        assertEquals(View.VISIBLE, keep.empty.getVisibility());

        // A long click enters delete mode; a click there deletes the record.
        row((RecyclerView) history.binding.tertiary, 0).itemView.performLongClick();
        // The long click before this enters delete mode, so this click deletes the record instead
        // of opening it.
        row((RecyclerView) history.binding.tertiary, 0).itemView.performClick();
        assertEquals(0, history.historyAdapter.getItemCount());
        // The deletion reaches the local store as well as the list.
        assertTrue(GbData.getLocalHistory().isEmpty());
    }

    @Test
    public void aSyncTheBackendRefusesQueuesTheRecordsAgainAndTheListFallsBackToLocal() throws Exception {
        // Signed in with a token the backend doesn't know.
        AdmUser user = App.instance.gson.fromJson("{\"code\":1,\"data\":{\"userinfo\":{\"username\":\"u\",\"token\":\"unknown\"}}}", AdmUser.class);
        // The token unknown is one the backend has never issued.
        UserSession.saveUser(user);
        HistoryActivity history = (HistoryActivity) open(HistoryActivity.class);
        // The cloud list can't be decoded here (hidden scheme): its error path shows the local list.
        await(() -> history.remoteLoaded);
        // The remote list has finished loading before this, so the local record added here is what
        // the list later shows.
        playAndLeave(history, false);
        // Leaving starts the sync; the backend's refusal (its message is the sync's error) puts
        // the record back in the queue for the next one.
        await(() -> ShadowLog.getLogsForTag("CloudHistoryManager").stream().anyMatch(log -> log.type == android.util.Log.ERROR && "请先登录".equals(log.msg)));
        // The refused record is back in the queue under its site and id key.
        assertTrue(HistoryRecord.pendingRecords.containsKey("stub_json@@@101"));
        await(() -> history.historyAdapter.getItemCount() == 1);
    }
}
