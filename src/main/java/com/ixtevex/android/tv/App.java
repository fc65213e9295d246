/*
 * The application object makes itself reachable through several static fields, then sets up shared
 * services in a fixed order: context holders, activity tracking, the HTTP client's proxy and DoH
 * server, the web view engine, the device account name and the local server. It owns one Gson, one
 * cached thread pool and one main-thread Handler. The static post, execute and removeCallbacks
 * helpers all go through instance, so they work only after onCreate has assigned it. The lifecycle
 * callbacks keep activity and currentActivity pointing at the front activity.
 */
package com.ixtevex.android.tv;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.google.gson.Gson;
import com.tencent.smtt.sdk.QbSdk;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AppContext;
import unnamed.ContextHolder2;
import unnamed.HttpClientFactory;
import unnamed.NativeHolder;
import unnamed.NullChecks;
import unnamed.ScanServerManager;
import unnamed.SettingsManager;
import unnamed.WebViewInitCallback;
import unnamed.X5InstallListener;

public class App extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Assigned in onCreate; until then it is null, and every static helper below would throw
     * NullPointerException.
     */
    public static App instance;
    // The same application object, as other callers name it.
    public static App context;
    public static App app;
    public static App gsonHolder;

    /**
     * One shared Gson instance; callers that need custom type adapters build their own.
     */
    public final Gson gson = new Gson();
    /**
     * A cached pool starts new threads for bursts of work and reuses idle ones; tasks run off the
     * main thread, in no guaranteed order.
     */
    public final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Bound to the main looper, so everything passed to post, runLater and the other delay helpers
     * runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    // The activity in front: the one last created or resumed and not yet destroyed.
    public Activity activity;
    /**
     * Always holds the same value as activity, because setActivity writes both fields.
     */
    public Activity currentActivity;
    // Set once onCreate has finished setting the application up.
    public boolean ready;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any other step, so code reached from the later steps can already find
        // the application through any of these fields.
        instance = context = app = gsonHolder = this;
        // The context holders the preference helpers read.
        ContextHolder2.InstanceHolder.instance.contextRef = new WeakReference<>(this);
        AppContext.appContext = this;
        registerActivityLifecycleCallbacks(this);
        // The proxy stored in the settings applies from the start.
        HttpClientFactory.ClientHolder.INSTANCE.setProxy(NullChecks.writer());
        // So does the chosen DoH server.
        if (NullChecks.getDoh() != null) HttpClientFactory.ClientHolder.INSTANCE.initDns(NullChecks.getDoh());
        // The web view engine starts (WebViewInitCallback hears when it is usable), and starts again
        // once a downloaded core has installed (X5InstallListener).
        QbSdk.PreInitCallback x5 = new WebViewInitCallback();
        // The listener is set before initX5Environment starts, and it wraps the same callback
        // object x5 that the init call receives.
        QbSdk.setTbsListener(new X5InstallListener(x5));
        // Initialisation is started here; the engine reports later through x5 that it is usable.
        QbSdk.initX5Environment(this, x5);
        // The device account's name (mark_code, which UserApi signs in with) is the device's own id.
        if (SettingsManager.getString("mark_code", "").isEmpty()) SettingsManager.setString("mark_code", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        // The local server (pushes, casts, the settings' QR codes) listens while the app runs.
        ScanServerManager.Holder.INSTANCE.startServer();
        // Set last, after every step above has returned; false means onCreate has not finished.
        ready = true;
    }

    public static void post(Runnable runnable) {
        // With no delay the runnable runs on the main thread after the messages already queued.
        instance.handler.post(runnable);
    }

    public static void post(Runnable runnable, long delayMillis) {
        instance.handler.postDelayed(runnable, delayMillis);
    }

    /**
     * Behaves exactly like post(runnable, delayMillis) and runLater; all three call postDelayed.
     */
    public static void postDelayed(Runnable runnable, long delayMillis) {
        instance.handler.postDelayed(runnable, delayMillis);
    }

    public static void runLater(Runnable runnable, long delayMillis) {
        instance.handler.postDelayed(runnable, delayMillis);
    }

    public static void removeCallbacks(Runnable... runnables) {
        // Drops every pending post of each runnable by identity; a runnable that was never posted
        // is ignored.
        for (Runnable runnable : runnables) instance.handler.removeCallbacks(runnable);
    }

    public static void execute(Runnable runnable) {
        instance.executor.execute(runnable);
    }

    public static void runInBackground(Runnable runnable) {
        instance.executor.execute(runnable);
    }

    // The values the native library gave; see the stand-in NativeHolder.
    public String getApiFromNative() {
        return NativeHolder.api();
    }

    public String getAppIdFromNative() {
        return NativeHolder.appId();
    }

    public String getAppKeyFromNative() {
        return NativeHolder.appKey();
    }

    public static String label() {
        // The label is resolved through the package manager, so it can come from a string resource
        // in the device's language.
        return instance.getApplicationInfo().loadLabel(instance.getPackageManager()).toString();
    }

    private void setActivity(Activity activity) {
        // Both fields are always written together, so they can never differ.
        this.activity = this.currentActivity = activity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        setActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Resuming also sets the field, so coming back to an older activity makes it the current
        // one again.
        setActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears the field only when the destroyed activity is the current one; destroying a
        // background activity leaves the front one in place. After clearing, both fields stay null
        // until the next create or resume.
        if (this.activity == activity) setActivity(null);
    }
}
