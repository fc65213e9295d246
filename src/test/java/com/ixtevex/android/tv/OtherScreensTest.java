/*
 * Opens each remaining screen the way the app does, either through the screen's static starter or
 * through an intent from a bare host activity. Each test then checks the screen's texts, clicks
 * its buttons and reads the intents those clicks start. Robolectric records started intents
 * instead of launching them, so next() turns the oldest recorded intent into a live activity
 * through Start.start. A StubServer is started before every test and stopped after it, and serves
 * the media, the vod search and the download addresses the screens use.
 */
package com.ixtevex.android.tv;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.ui.activity.CrashActivity;
import com.ixtevex.android.tv.ui.activity.ImageViewActivity;
import com.ixtevex.android.tv.ui.activity.NoticeCardActivity;
import com.ixtevex.android.tv.ui.activity.PushActivity;
import com.ixtevex.android.tv.ui.activity.RankingActivity;
import com.ixtevex.android.tv.ui.activity.ServiceActivity;
import com.ixtevex.android.tv.ui.activity.UpdateActivity;
import com.ixtevex.android.tv.ui.activity.VideoActivity;
import com.ixtevex.android.tv.ui.activity.VodActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.security.Permission;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import cat.ereza.customactivityoncrash.provider.CaocInitProvider;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubs.StubServer;
import unnamed.DetailData;
import unnamed.DispatchRunnable2;
import unnamed.HttpUtils;
import unnamed.SettingsManager;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The other screens, each opened the way the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    private StubServer server;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        server.start();
        // A bare Activity with no layout, used only as the context that starts the screen under
        // test.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The screen the host (or a screen) asked for, started as the system would. */
    private static Activity next(Activity from) throws Exception {
        // Takes the oldest recorded intent and removes it from the queue; an empty queue fails
        // with this message instead of a NullPointerException inside start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        return Start.start(intent);
    }

    /**
     * Unlike Start.waitFor, this fails the test when the 20 seconds run out instead of returning
     * false.
     */
    private static void await(BooleanSupplier done) throws Exception {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) fail("timed out");
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    @Test
    public void noticeCardShowsTheConfigNoticeAndHidesItForToday() throws Exception {
        // The notice comes from the custom_config setting as JSON, set before the card reads it.
        SettingsManager.put("custom_config", "{\"notice\":\"今晚维护\"}");
        host.startActivity(new Intent(host, NoticeCardActivity.class));
        Activity card = next(host);
        assertTrue(Start.texts(card.getWindow().getDecorView()).contains("今晚维护"));
        card.findViewById(R.id.disable).performClick();
        // The disable button stores the current date, formatted yyyy-MM-dd in the default locale,
        // under notice_disable_date and then closes the card.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()),
                SettingsManager.get("notice_disable_date", ""));
        assertTrue(card.isFinishing());
    }

    @Test
    public void pushPlaysTheClipboardUrl() throws Exception {
        // Starts the push screen with tab 2, so the first text on screen is an address ending in
        // ?tab=2.
        PushActivity.start(host, 2);
        Activity push = next(host);
        assertTrue(Start.texts(push.getWindow().getDecorView()).get(0).endsWith("?tab=2"));
        ((ClipboardManager) App.instance.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", server.base() + "/media/sample.wav"));
        // The clip button reads the primary clip and starts the player with it; the intent is
        // recorded on the push activity, not on the host.
        push.findViewById(R.id.clip).performClick();
        Intent play = shadowOf(push).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
        // Checks the extras in their string form, so the test passes whichever key carries the
        // URL.
        assertTrue(play.getExtras().toString().contains(server.base() + "/media/sample.wav"));
    }

    @Test
    public void serviceOpensItsPageForTheDefaultTab() throws Exception {
        // The service screen's open button starts an ACTION_VIEW intent for the tab-2 page.
        ServiceActivity.device(host);
        Activity service = next(host);
        service.findViewById(R.id.open).performClick();
        Intent open = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertTrue(open.getDataString().endsWith("?tab=2"));
    }

    @Test
    public void updateIsOfferedForcedAndOptional() throws Exception {
        // What the update check found (its address is hidden: SettingsManager.updateRequest).
        SettingsManager settings = SettingsManager.Holder.INSTANCE;
        // The download address that the confirm button hands on as an ACTION_VIEW intent.
        settings.downloadUrl = server.base() + "/media/app.apk";
        // Registers an activity for ACTION_VIEW on exactly this address, so the package manager
        // resolves the screen's download intent.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(host.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(settings.downloadUrl)), browser);
        // Runs twice, first with enforce 1 and then with 0, each time through a new update screen.
        for (int enforce : new int[]{1, 0}) {
            settings.enforce = enforce;
            // Both rounds pass the same version, notes and 1; only settings.enforce differs
            // between them.
            new DispatchRunnable2(settings, host, "2.0.0", "修复问题", 1).run();
            Activity update = next(host);
            assertTrue(Start.texts(update.getWindow().getDecorView()).contains("修复问题"));
            // A forced update hides the cancel button (GONE); an optional one shows it.
            assertEquals(enforce == 1 ? View.GONE : View.VISIBLE, update.findViewById(R.id.cancel).getVisibility());
            update.findViewById(R.id.confirm).performClick();
            assertEquals(settings.downloadUrl, shadowOf(update).getNextStartedActivity().getDataString());
            // Confirm opens the download address in both rounds, but only the optional update
            // finishes the screen; a forced one stays open.
            assertEquals(enforce == 0, update.isFinishing());
        }
    }

    @Test
    public void vodListShowsTheHandedVideosAndOpensOne() throws Exception {
        // Fetches the vod search from the StubServer synchronously on the test thread and parses
        // it as mode 1, so the test can compare the screen against the same result.
        String body = new OkHttpClient().newCall(new Request.Builder().url(server.base() + "/vod/json?wd=山").build()).execute().body().string();
        DetailData result = DetailData.parseByMode(1, body);
        // The result is handed to the screen through its start, so the screen shows it at once
        // without loading (loading is false).
        VodActivity.digest(host, "stub_json", result);
        VodActivity vod = (VodActivity) next(host);
        assertFalse(vod.loading);
        assertFalse(result.getVideos().isEmpty());
        assertEquals(result.getVideos().size(), vod.adapter.size());
        // Writes VodActivity.png under target/screenshots for viewing; it asserts nothing.
        Start.screenshot(vod);
        ((ViewGroup) vod.recycler).getChildAt(0).performClick();
        // Clicking the first row starts the player with that video's id among its extras.
        Intent detail = shadowOf(vod).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getExtras().toString().contains(result.getVideos().get(0).getId()));
    }

    @Test
    public void crashScreenShowsTheRecordedErrorAndRestarts() throws Exception {
        // Robolectric installs no provider of the manifest by itself: the library's init provider
        // is set up as the system would, and its crash handler removed afterwards.
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Robolectric.setupContentProvider(CaocInitProvider.class);
        // The library ends the process after a crash and after a restart: here the exit is caught.
        System.setSecurityManager(new SecurityManager() {
            // Allows every other permission check, so the rest of the test runs as before.
            @Override public void checkPermission(Permission perm) {}
            // Turns System.exit into an exception that carries the status, so the test can catch
            // the exit and check it.
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        try {
            try {
                // Calls the handler the provider installed, as a crash on a thread would; it
                // starts the crash screen and then exits.
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(new Thread(), new IllegalStateException("boom"));
                fail("the process goes on");
            } catch (SecurityException e) {
                assertEquals("exit 10", e.getMessage());
            }
            Activity crash = next(host);
            assertEquals(CrashActivity.class, crash.getClass());
            crash.findViewById(R.id.details).performClick();
            // The details button opens a dialog; idling the main looper lets it show before its
            // texts are read.
            shadowOf(getMainLooper()).idle();
            assertTrue(Start.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("IllegalStateException: boom"));
            ShadowDialog.getLatestDialog().dismiss();
            try {
                // Restart exits as well; the launcher start it recorded before exiting is checked
                // after the catch.
                crash.findViewById(R.id.restart).performClick();
                fail("the process goes on");
            } catch (SecurityException e) {
                assertEquals("exit 10", e.getMessage());
            }
            assertEquals(Start.launcherIntent().getComponent(), shadowOf(crash).getNextStartedActivity().getComponent());
        } finally {
            System.setSecurityManager(null);
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }

    @Test
    public void imageViewerShowsTheImageOfItsUrlAndClosesOnClick() throws Exception {
        Intent intent = new Intent(host, ImageViewActivity.class);
        // normalizeUrl is applied to the address before it goes into the image_url extra.
        intent.putExtra("image_url", HttpUtils.normalizeUrl(server.base() + "/media/poster.png"));
        Activity viewer = Start.start(intent);
        ImageView image = viewer.findViewById(R.id.fullscreen_image);
        // The image arrives asynchronously; await idles the looper until the view holds a
        // BitmapDrawable.
        await(() -> image.getDrawable() instanceof BitmapDrawable);
        // A click on the content root closes the viewer.
        viewer.findViewById(android.R.id.content).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void rankingStopsOnItsHiddenTitleInInitView() throws Exception {
        host.startActivity(new Intent(host, RankingActivity.class));
        try {
            // Setting up the ranking screen throws NegativeArraySizeException inside next(),
            // before any screen is returned.
            next(host);
            fail("the ranking screen reads hidden strings");
        } catch (NegativeArraySizeException e) {
            // BuildFlags.FLAG_A (the title's length) is hidden: the screen stops there.
            assertEquals("initView", e.getStackTrace()[2].getMethodName());
        }
    }
}
