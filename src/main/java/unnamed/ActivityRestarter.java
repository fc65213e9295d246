/*
 * Resolves, once at class load, the ActivityThread class, the Activity fields mMainThread and
 * mToken, and the performStopActivity and requestRelaunchActivity methods, leaving null for any it
 * cannot reach. LifecycleWatcher follows one activity through its recreation; when that activity
 * was destroyed without a start and a pause then comes, it calls queueOnStop, which checks that
 * the token and hash still match and posts the stop to the front of the main queue. Every lookup
 * and call catches Throwable, so an unreachable member turns its path off instead of crashing.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reflective handles for recreating an activity through its activity thread on releases before
 * API 28 (DispatchRunnable3 runs the recreate), and the lifecycle watcher that makes sure the old
 * instance gets its stop call.
 */
public final class ActivityRestarter {
    /**
     * Stops go to the front of this queue, so they run before main-thread messages already
     * waiting.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Class<?> activityThreadClass = findActivityThreadClass();
    public static final Field mainThreadField = findField("mMainThread");
    public static final Field tokenField = findField("mToken");
    /**
     * The (IBinder, boolean, String) form is tried first; legacyStopMethod holds the (IBinder,
     * boolean) form used when it is absent.
     */
    public static final Method stopMethod = findStopMethod(activityThreadClass);
    public static final Method legacyStopMethod = findLegacyStopMethod(activityThreadClass);
    /**
     * Null unless the device runs API 26 or 27.
     */
    public static final Method relaunchMethod = findRelaunchMethod(activityThreadClass);

    private ActivityRestarter() {
    }

    /** Only API 26 and 27 need the activity thread's relaunch call. */
    public static boolean needsRelaunchCall() {
        int sdk = Build.VERSION.SDK_INT;
        return sdk == 26 || sdk == 27;
    }

    /**
     * Sends the stop of a recreated activity through the activity thread when the old instance was
     * paused but never stopped. Returns whether the stop was queued.
     */
    static boolean queueOnStop(Object token, int hashCode, Activity activity) {
        try {
            // Both the token and the hash must match the recorded instance; otherwise nothing is
            // queued and the answer is false.
            final Object currentToken = tokenField.get(activity);
            if (currentToken != token || activity.hashCode() != hashCode) {
                return false;
            }
            final Object activityThread = mainThreadField.get(activity);
            // The stop happens later on the main thread, with the token and thread read now.
            mainHandler.postAtFrontOfQueue(() -> {
                try {
                    // With neither method found, invoking a null legacyStopMethod throws
                    // NullPointerException, which the catch below drops because its class is not
                    // exactly RuntimeException.
                    if (stopMethod != null) {
                        stopMethod.invoke(activityThread, currentToken, false, "AppCompat recreation");
                    } else {
                        legacyStopMethod.invoke(activityThread, currentToken, false);
                    }
                } catch (RuntimeException e) {
                    // Only a plain RuntimeException whose message starts with "Unable to stop" is
                    // rethrown; an exception thrown by the stop itself arrives wrapped in
                    // InvocationTargetException and is dropped by the next catch.
                    if (e.getClass() == RuntimeException.class && e.getMessage() != null
                            && e.getMessage().startsWith("Unable to stop")) {
                        throw e;
                    }
                } catch (Throwable ignored) {
                    // A failed stop leaves the old instance as the platform has it.
                }
            });
            return true;
        } catch (Throwable e) {
            // Any reflection failure, e.g. a null tokenField, answers false, so the watcher may
            // try again on a later pause.
            return false;
        }
    }

    private static Class<?> findActivityThreadClass() {
        try {
            // null when the class cannot be loaded, which makes every method lookup below answer
            // null too.
            return Class.forName("android.app.ActivityThread");
        } catch (Throwable e) {
            return null;
        }
    }

    private static Field findField(String name) {
        try {
            // getDeclaredField searches Activity alone, and setAccessible lets get read the field.
            Field field = Activity.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (Throwable e) {
            return null;
        }
    }

    private static Method findStopMethod(Class<?> threadClass) {
        if (threadClass == null) {
            return null;
        }
        try {
            Method method = threadClass.getDeclaredMethod("performStopActivity", IBinder.class, boolean.class, String.class);
            method.setAccessible(true);
            return method;
        } catch (Throwable e) {
            return null;
        }
    }

    private static Method findLegacyStopMethod(Class<?> threadClass) {
        if (threadClass == null) {
            return null;
        }
        try {
            Method method = threadClass.getDeclaredMethod("performStopActivity", IBinder.class, boolean.class);
            method.setAccessible(true);
            return method;
        } catch (Throwable e) {
            return null;
        }
    }

    private static Method findRelaunchMethod(Class<?> threadClass) {
        // Checked first, so the lookup is skipped entirely on other releases.
        if (!needsRelaunchCall() || threadClass == null) {
            return null;
        }
        try {
            Method method = threadClass.getDeclaredMethod("requestRelaunchActivity", IBinder.class, java.util.List.class,
                    java.util.List.class, int.class, boolean.class, android.content.res.Configuration.class,
                    android.content.res.Configuration.class, boolean.class, boolean.class);
            method.setAccessible(true);
            return method;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Watches the activity being recreated. currentValue holds the token of the recreate in
     * progress; when the old instance is paused after being destroyed without a start, its stop is
     * queued.
     */
    public static final class LifecycleWatcher implements Application.ActivityLifecycleCallbacks {
        /**
         * Public and written from outside; cleared here once a stop is queued, so the same token
         * is never stopped twice.
         */
        public Object currentValue;
        private Activity activity;
        /**
         * Recorded at construction because activity is dropped on destroy, while the stop check
         * still needs the old instance's hash.
         */
        private final int hashCode;
        private boolean started;
        private boolean destroyed;
        private boolean stopQueued;

        public LifecycleWatcher(Activity activity) {
            this.activity = activity;
            this.hashCode = activity.hashCode();
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Compared by identity, so only the watched instance counts, not a new instance of the
            // same class.
            if (this.activity == activity) {
                started = true;
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // Any paused activity arrives here; queueOnStop's hash and token check picks out the
            // old instance, e.g. destroyed true, started false and no stop yet queues one stop,
            // while a started instance never queues one.
            if (destroyed && !stopQueued && !started && queueOnStop(currentValue, hashCode, activity)) {
                stopQueued = true;
                currentValue = null;
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (this.activity == activity) {
                // Dropping the reference lets the destroyed instance be collected; from then on
                // only hashCode identifies it.
                this.activity = null;
                destroyed = true;
            }
        }
    }
}
