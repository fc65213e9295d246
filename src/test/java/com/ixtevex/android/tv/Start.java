/*
 * Holds the helpers this package's tests share. launcherIntent resolves the entry screen, start
 * builds and shows an activity, and serve rewires the app's settings to a StubServer. waitFor and
 * settle run the main looper until a condition holds or background work goes quiet, texts collects
 * the visible strings of a view tree, and screenshot draws a 1280x720 PNG. main cannot pass an
 * argument to a test class that JUnitCore builds itself, so it hands the activity name to Run
 * through the start.activity system property. Run then serves, starts, settles and prints.
 */
package com.ixtevex.android.tv;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ThreadPoolExecutor;

import stubs.StubServer;
import unnamed.AppConfig;
import unnamed.CrashLog;
import unnamed.SettingsManager;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in Robolectric as a device would: the Application from the manifest, the launcher
 * activity from the MAIN intent (or the activity named as the first argument), the main looper run
 * until start-up work settles (the stand-in server of stubs/ serves the sources config and the
 * backend, and the settings point the app at it); then prints the activity shown and the texts on
 * screen, and writes a screenshot under target/screenshots. The device gets an id (ANDROID_ID) before
 * the app reads it, as every device has one.
 */
public class Start {

    public static void main(String[] args) {
        // An empty property makes Run start the launcher activity.
        System.setProperty("start.activity", args.length > 0 ? args[0] : "");
        Result result = JUnitCore.runClasses(Run.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        // The exit status is 0 only when every test passed, and 1 otherwise.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The launcher activity's component, as the package manager resolves the MAIN intent. */
    public static Intent launcherIntent() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first match; an app with no launcher activity makes get(0) throw
        // IndexOutOfBoundsException.
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        ResolveInfo info = found.get(0);
        // Sets the component on the same MAIN intent, so the result keeps its action and category.
        return main.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws ClassNotFoundException {
        // The intent must carry an explicit component: for an implicit intent getComponent() is
        // null and this line throws a NullPointerException.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup drives the activity through create, start, postCreate and resume and makes it
        // visible.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Idling once more runs what those callbacks posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Points the app at the stand-in: the backend address settings (app_config, and the base address
     * that HttpUtils.resolveUrl reads under the empty key), the weather service's addresses (used once
     * a weather key, county_key, is set) and the sources config row in use.
     */
    public static void serve(StubServer server) {
        // app_key is the server's base address with a trailing slash; the other three fields are
        // fixed strings.
        String config = "{\"app_key\":\"" + server.base() + "/\",\"app_id\":\"stub\",\"app_api\":\"stub\",\"mtj_key\":\"stub\"}";
        SettingsManager.put("app_config", config);
        // AppConfig reads the setting once per class loader, which the tests of a run share.
        AppConfig.instance = App.instance.gson.fromJson(config, AppConfig.class);
        SettingsManager.put("", server.base());
        SettingsManager.put("realtime_weather_api", server.base() + "/weather/now");
        SettingsManager.put("forecast_weather_api", server.base() + "/weather/7d");
        server.backend.setAppApi("stub");
        CrashLog.create(server.configUrl(), 0).save();
    }

    /** Runs the main looper until condition holds, at most 20 s; tells whether it holds. */
    public static boolean waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Checked once more after the loop, so a return at the deadline still reports true if the
        // last idle made the condition hold.
        return condition.getAsBoolean();
    }

    /** Runs the main looper until the app's background work has been idle for half a second, at most 10 s. */
    public static void settle() throws InterruptedException {
        // Assumes the app's executor is a ThreadPoolExecutor; any other kind makes this cast throw
        // ClassCastException.
        ThreadPoolExecutor executor = (ThreadPoolExecutor) App.instance.executor;
        long deadline = System.currentTimeMillis() + 10_000, quiet = 0;
        while (quiet < 500 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            // quiet grows by 50 for each round with no active task and any active task resets it
            // to 0, so ten quiet rounds in a row are needed, e.g. active at 200 ms and idle after
            // that ends the loop about 500 ms later.
            quiet = executor.getActiveCount() == 0 ? quiet + 50 : 0;
        }
        // A last idle runs what the final background tasks posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is GONE or INVISIBLE hides its whole subtree: none of its children's texts
        // are collected.
        if (view.getVisibility() != View.VISIBLE) return texts;
        // Empty texts are skipped; the order is depth-first with a parent before its children,
        // which is why tests can read get(0) as the first text on screen.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return texts;
    }

    public static File screenshot(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Measures and lays out at a fixed 1280x720 pixels whatever the activity's window did, so
        // the drawing has a defined size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1280, 720);
        Bitmap bitmap = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Named after the activity's simple class name, so a later screenshot of the same class
        // overwrites the earlier one.
        File file = new File(System.getProperty("user.dir"), "target/screenshots/" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The app on this device: Robolectric's device has no ANDROID_ID, so it gets one before App.onCreate reads it. */
    public static class Device extends App {
        @Override
        public void onCreate() {
            // A random long printed as 16 zero-padded hex digits, e.g. 31 gives 000000000000001f;
            // the id changes with each run.
            Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, String.format("%016x", new Random().nextLong()));
            // The id is set before super.onCreate so that App's start-up can read it.
            super.onCreate();
        }
    }

    /**
     * Native graphics make draw produce real pixels; the qualifiers give a landscape television
     * screen of 1280x720 dp at mdpi, where one dp is one pixel, matching the screenshot size.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1280dp-h720dp-land-television-mdpi", application = Device.class)
    public static class Run {
        @Test
        public void show() throws Exception {
            StubServer server = new StubServer();
            server.start();
            serve(server);
            String name = System.getProperty("start.activity", "");
            // A name without a dot is taken as a simple class name in
            // com.ixtevex.android.tv.ui.activity, e.g. HomeActivity; a dotted name is used as the
            // full class name.
            Intent intent = name.isEmpty() ? launcherIntent()
                    : new Intent().setClassName(RuntimeEnvironment.getApplication(), name.contains(".") ? name : "com.ixtevex.android.tv.ui.activity." + name);
            Activity activity = start(intent);
            settle();
            System.out.println("Activity shown: " + activity.getClass().getName());
            System.out.println("Texts on screen: " + texts(activity.getWindow().getDecorView()));
            System.out.println("Screenshot: " + screenshot(activity));
        }
    }
}
