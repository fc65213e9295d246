/*
 * Runs one of two context-bound tasks, chosen by kind. Kind 0 does a one-time app locale sync on
 * API 33 and later: unless a marker component is already enabled, it reads the current app locales
 * through the platform locale service. If none are set, it pushes the locales kept by
 * LocaleStorage to the framework, then enables the marker component so later runs skip the work.
 * Kind 0 always ends by setting AppDelegate.localeLoaded. Any other kind starts SwitchRunnable
 * with code 9 on a new single-thread executor.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.LocaleList;

import java.lang.ref.WeakReference;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ContextRunnable implements Runnable {
    public final int kind;
    public final Context context;

    public ContextRunnable(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                Context appContext = this.context;
                if (Build.VERSION.SDK_INT >= 33) {
                    ComponentName componentName = new ComponentName(appContext, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // 1 is COMPONENT_ENABLED_STATE_ENABLED. Any other state, including the
                    // default, means the sync has not run yet.
                    if (appContext.getPackageManager().getComponentEnabledSetting(componentName) != 1) {
                        LocaleListCompat appLocales;
                        resolve:
                        {
                            if (Build.VERSION.SDK_INT >= 33) {
                                androidx.collection.ArraySet<WeakReference<AppDelegate>> delegates = AppDelegate.activeDelegates;
                                java.util.Iterator<WeakReference<AppDelegate>> iterator = delegates.iterator();
                                // Uses the locale service of the first live delegate that has a context
                                while (true) {
                                    Object localeManager;
                                    if (iterator.hasNext()) {
                                        AppDelegate delegate = (AppDelegate) ((WeakReference) iterator.next()).get();
                                        if (delegate == null) {
                                            continue;
                                        }
                                        Context delegateContext = delegate.getContext();
                                        if (delegateContext == null) {
                                            continue;
                                        }
                                        localeManager = delegateContext.getSystemService("locale");
                                    } else {
                                        localeManager = null;
                                    }
                                    if (localeManager != null) {
                                        LocaleList list = AppDelegate.LocaleManagerApi.getApplicationLocales2(localeManager);
                                        appLocales = new LocaleListCompat(new PlatformLocaleList(list));
                                        break resolve;
                                    }
                                    // Reached when the delegates run out, or when the first
                                    // delegate with a context returns no locale service. Later
                                    // delegates are not tried, and the locales count as empty.
                                    break;
                                }
                                appLocales = LocaleListCompat.EMPTY;
                            } else {
                                appLocales = AppDelegate.localeConfig;
                                if (appLocales == null) {
                                    appLocales = LocaleListCompat.EMPTY;
                                }
                            }
                        }
                        // With no app locales set, the stored locales are handed to the framework
                        if (appLocales.isEmpty()) {
                            // The stored tag string is parsed into a locale list. The framework
                            // call is skipped when the locale service is unavailable.
                            String storedTags = LocaleStorage.readLocales(appContext);
                            Object localeManager = appContext.getSystemService("locale");
                            if (localeManager != null) {
                                AppDelegate.LocaleManagerApi.setApplicationLocales2(localeManager, AppDelegate.LocaleListParser.forLanguageTags(storedTags));
                            }
                        }
                        // Marks the sync as done by enabling the component, with the
                        // don't-kill-app flag so the running process survives the change.
                        appContext.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
                    }
                }
                // Set on every kind 0 path, including below API 33, where no locale work happens.
                AppDelegate.localeLoaded = true;
                return;
            default:
                // With a core size of 0 and a keep-alive of 0, the single worker thread ends as
                // soon as the queued task finishes.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new SwitchRunnable(this.context, 9));
                return;
        }
    }
}
