/*
 * Sends real HTTP requests from the test to the app's local server at the addresses
 * ScanServerManager builds, and checks both each route's answer and what it sets off in the app:
 * started activities, bus events and cache values. Every request goes through get(), which folds
 * the status code and body into one string for the assertions. The server objects live on
 * ScanServerManager.Holder.INSTANCE and in the static server2, so they outlive a test instance.
 * stop() therefore shuts both down and clears them after every test, and also drops this
 * instance's bus registration.
 */
package com.ixtevex.android.tv;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.media3.exoplayer.analytics.AnalyticsListener;

import com.ixtevex.android.tv.ui.activity.PushActivity;
import com.ixtevex.android.tv.ui.activity.VideoActivity;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubs.StubServer;
import unnamed.AppEnv;
import unnamed.Globals;
import unnamed.ScanServerManager;
import unnamed.SpiderLoader;
import unnamed.ValueTriple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's local server (ScanServerManager) as a phone reaches it, on the loopback address the code builds. */
@RunWith(RobolectricTestRunner.class)
public class LocalServerTest {
    /**
     * JUnit builds one instance per test method, so each test gets a new StubServer; only the
     * tests that call stub.start() actually serve media or configs from it.
     */
    public final StubServer stub = new StubServer();
    /**
     * Filled only while this instance is registered on the bus, which only the danmaku test does;
     * a new instance per test means the list starts empty every time.
     */
    public final List<ValueTriple> events = new ArrayList<>();

    /**
     * Receives every ValueTriple posted on Globals' bus; going by the assertions, first is an int
     * (2 for a danmaku push, 3 for a setting), second the URL or text and third the setting name.
     */
    @Subscribe
    public void onServerEvent(ValueTriple event) {
        events.add(event);
    }

    /**
     * Runs after every test, also after a failed one, so a server a test started is not left
     * running for the next test in the same JVM.
     */
    @After
    public void stop() {
        stub.stop();
        ScanServerManager manager = ScanServerManager.Holder.INSTANCE;
        // The null check covers a test that ends before any server instance exists.
        if (manager.server != null) manager.server.stop();
        // Nulled after stopping, so a later stop() finds nothing to stop a second time.
        manager.server = null;
        if (ScanServerManager.server2 != null) ScanServerManager.server2.stop();
        ScanServerManager.server2 = null;
        Globals.getBus().unregister(this);
    }

    /** Status and body of a GET of path on the local server. */
    public static String get(String path) throws Exception {
        // buildPathUrl joins the route to the server's loopback address; the request is a plain
        // GET.
        HttpURLConnection connection = (HttpURLConnection) new URL(ScanServerManager.Holder.INSTANCE.buildPathUrl(path)).openConnection();
        // getResponseCode() sends the request; for codes of 400 and up HttpURLConnection throws
        // from getInputStream, so the error stream is read instead, which may be null when there
        // is no body.
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        // Example: status 200 with body OK gives "200 OK"; status 500 with an absent or empty body
        // gives "500 " with the trailing space the tests compare against.
        return connection.getResponseCode() + " " + (in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8));
    }

    /**
     * Start.start sets the screen up and idles the main looper, so the push screen's texts are
     * already in place when this returns.
     */
    public static Activity openPush() throws Exception {
        return Start.start(new Intent(RuntimeEnvironment.getApplication(), PushActivity.class));
    }

    @Test
    public void aPushedVideoUrlOpensInThePlayer() throws Exception {
        stub.start();
        Activity push = openPush();
        String url = stub.base() + "/media/sample.wav";
        // The push screen shows the tab-2 page address, the same string that buildTabUrl(2)
        // returns.
        assertTrue(Start.texts(push.getWindow().getDecorView()).contains(ScanServerManager.Holder.INSTANCE.buildTabUrl(2)));
        // The video URL is URL-encoded so that its own characters stay inside the url parameter.
        assertEquals("200 OK", get("action?do=push&url=" + URLEncoder.encode(url, "UTF-8")));
        Intent started = null;
        // The player start reaches the application only after the main looper has run, so the loop
        // idles it every 50 ms until an intent is recorded, for at most 20 seconds.
        for (long deadline = System.currentTimeMillis() + 20_000; started == null && System.currentTimeMillis() < deadline; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(started);
        assertEquals(VideoActivity.class.getName(), started.getComponent().getClassName());
        // The recorded intent is started as the system would start it; the player must show the
        // pushed URL among its texts.
        Activity video = Start.start(started);
        assertTrue(Start.texts(video.getWindow().getDecorView()).contains(url));
    }

    /** A cast from another device: the home loads the config it names (CastCallback) and opens its video (onCastEvent). */
    @Test
    public void aCastLoadsItsConfigAndTheHomeOpensItsVideo() throws Exception {
        stub.start();
        // Start.serve points the app's settings at the StubServer before the launcher starts, so
        // the home loads what it needs from there.
        Start.serve(stub);
        // Leaves no config in use from an earlier test of the run.
        AppEnv.Holder.instance.config = null;
        // A spider an earlier test loaded under the same key reads another stand-in's address.
        SpiderLoader.Holder.INSTANCE.spiders.clear();
        Start.start(Start.launcherIntent());
        // The cast names another config than the one in use: the spider config, whose sites are type 3.
        String config = stub.base() + "/spider/config.json";
        // The phone's record: its second flag's episode, 300 ms in.
        String episode = stub.base() + "/media/sample.wav?v=102&line=2";
        // record_key joins site key and video id with @@@, which the assertions below read back as
        // the extras stub_js and 102; vod_flag becomes the flag label backup.
        String history = "{\"record_key\":\"stub_js@@@102\",\"vod_name\":\"cast\",\"vod_flag\":\"backup\",\"episode_url\":\"" + episode + "\",\"position\":300}";
        assertEquals("200 OK", get("action?do=cast&config=" + URLEncoder.encode(config, "UTF-8") + "&history=" + URLEncoder.encode(history, "UTF-8")));
        // Input that is malformed answers 500 with no body; the valid cast sent before it still
        // goes on, as the loop below shows.
        assertEquals("500 ", get("action?do=cast&config=x&history=no"));
        Intent started = null;
        // Unlike the push test, this loop keeps taking recorded intents, because the home may
        // start other screens first; it stops at the first VideoActivity intent or at the
        // deadline.
        for (long deadline = System.currentTimeMillis() + 20_000; System.currentTimeMillis() < deadline && (started == null || started.getComponent() == null || !VideoActivity.class.getName().equals(started.getComponent().getClassName())); Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) started = next;
        }
        assertNotNull(started);
        assertEquals(VideoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("stub_js", started.getStringExtra(VideoActivity.EXTRA_KEY));
        assertEquals("102", started.getStringExtra(VideoActivity.EXTRA_ID));
        assertTrue(started.getBooleanExtra(VideoActivity.EXTRA_CAST, false));
        // The cast replaced the config in use with the one it named, and that config's site
        // stub_js is now in the site repository.
        assertEquals(config, AppEnv.Holder.instance.getConfig().getKey());
        assertEquals("stub_js", AppEnv.Updater.SiteRepository.getSite("stub_js").getKey());
        // The TV plays the sent flag's episode from the sent position (where its play starts, as
        // the player is watched before the detail arrives).
        ActivityController<VideoActivity> controller = Robolectric.buildActivity(VideoActivity.class, started);
        // The latch blocks the activity's parser before setup, so detail parsing waits until the
        // analytics listener is attached; without it the first playback state change could come
        // before the listener and be missed.
        CountDownLatch hold = new CountDownLatch(1);
        // controller.get() gives the activity before onCreate, so the blocking task is queued
        // ahead of the parsing work that setup starts.
        controller.get().parser.submit(() -> hold.await(20, TimeUnit.SECONDS));
        VideoActivity video = controller.setup().get();
        List<Long> starts = new ArrayList<>();
        // Records the playback position at every state change, so the first entry is where
        // playback starts.
        video.walker.exo.addAnalyticsListener(new AnalyticsListener() {
            @Override
            public void onPlaybackStateChanged(AnalyticsListener.EventTime time, int state) {
                starts.add(time.eventPlaybackPositionMs);
            }
        });
        hold.countDown();
        // waitFor idles the main looper until the first state change arrives, at most 20 seconds.
        assertTrue(Start.waitFor(() -> !starts.isEmpty()));
        assertEquals(episode, video.walker.url);
        assertEquals("backup", video.currentFlag.label);
        // 300 is the history's position in milliseconds: playback starts there, not at 0.
        assertEquals(300, (long) starts.get(0));
    }

    @Test
    public void cacheSetsGetsAndDeletesAValue() throws Exception {
        openPush();
        // set answers OK and stores the value under rule and key together.
        assertEquals("200 OK", get("cache?do=set&rule=site&key=token&value=abc"));
        assertEquals("200 abc", get("cache?do=get&rule=site&key=token"));
        // The rule is part of the key: without it the value is another one.
        assertEquals("200 ", get("cache?do=get&key=token"));
        assertEquals("200 OK", get("cache?do=del&rule=site&key=token"));
        assertEquals("200 ", get("cache?do=get&rule=site&key=token"));
        // A request with no do parameter answers 500 with an empty body.
        assertEquals("500 ", get("cache?rule=site&key=token"));
    }

    @Test
    public void theQrPagesAreServedAndAnUnknownRouteIsNotFound() throws Exception {
        // The server runs from the app's start: no screen of it is open.
        assertTrue(get("?tab=2").contains("name='url'"));
        // Each page check looks for a fragment of the returned HTML, status prefix included, e.g.
        // the setting form field on tab 3.
        assertTrue(get("?tab=3").contains("value='setting'"));
        // A route that is not known answers 404 with Not Found as its body.
        assertEquals("404 Not Found", get("nothing"));
    }

    @Test
    public void aDanmakuPushAndASettingReachTheBusAndOpenNoPlayer() throws Exception {
        openPush();
        // Registered only in this test, after the screen is up, so that both posts below land in
        // events.
        Globals.getBus().register(this);
        assertEquals("200 OK", get("action?do=push&type=danmu&url=http%3A%2F%2Flocalhost%2Fd.xml"));
        assertEquals("200 OK", get("action?do=setting&name=proxy&text=http%3A%2F%2Fp"));
        // Checked without idling the looper: each event was delivered before its request got its
        // answer.
        assertEquals(2, events.size());
        assertEquals(2, events.get(0).first);
        assertEquals("http://localhost/d.xml", events.get(0).second);
        assertEquals(3, events.get(1).first);
        assertEquals("http://p", events.get(1).second);
        assertEquals("proxy", events.get(1).third);
        shadowOf(Looper.getMainLooper()).idle();
        // After the looper has run, neither route started any activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // A push with no url answers 500 with an empty body.
        assertEquals("500 ", get("action?do=push"));
    }
}
