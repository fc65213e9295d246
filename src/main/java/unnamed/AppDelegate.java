/*
 * Abstract base for an activity delegate: subclasses implement the view, window, menu and
 * lifecycle hooks, while night mode, context and base-context handling get pass-through defaults.
 * Static fields hold state shared by every delegate, including cached locale settings and a set of
 * live delegates held through WeakReferences. shouldAutoStoreLocales reads a manifest flag and
 * caches it, removeDelegate prunes the live set under delegateLock, and the two nested classes
 * wrap LocaleManager and LocaleList calls.
 */
package unnamed;

import android.app.LocaleManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.LocaleList;
import android.util.Log;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppLocalesMetadataHolderService;
import androidx.collection.ArraySet;

import java.lang.ref.WeakReference;
import java.util.Iterator;

/**
 * Base Activity delegate.
 */
public abstract class AppDelegate {
    public static LocaleExecutor.Serial localeHelper =
            new LocaleExecutor.Serial(new LocaleExecutor.Direct());

    public static int MODE_UNSET = -100;
    public static LocaleListCompat localeConfig = null;
    public static LocaleListCompat activeLocaleConfig = null;
    public static Boolean autoStoreLocales = null;
    public static boolean localeLoaded = false;
    /**
     * Entries are weak, so membership does not stop a delegate from being garbage-collected; a
     * collected entry reads back as null. removeDelegate touches this set only while holding
     * delegateLock.
     */
    public static final ArraySet<WeakReference<AppDelegate>> activeDelegates = new ArraySet<>();
    public static final Object delegateLock = new Object();
    public static final Object nightLock = new Object();

    public abstract void onSaveInstanceState();

    public abstract void setTitle(CharSequence title);

    public abstract ActionBarDrawerToggle.Delegate getDrawerToggleDelegate();

    public abstract void onPostCreate();

    public abstract <T extends View> T findViewById(int id);

    public abstract void setContentView(View v);

    public abstract void setContentViewWithParams(View v, ViewGroup.LayoutParams lp);

    public abstract void addContentView(View v, ViewGroup.LayoutParams lp);

    public abstract void onPostResume();

    public abstract void onConfigurationChanged();

    public abstract boolean requestWindowFeature(int featureId);

    public abstract void setTheme(int resId);

    public abstract void onStop();

    public abstract void onDestroy();

    public abstract void onDetachedFromWindow();

    public abstract MenuInflater getMenuInflater();

    public abstract void invalidateOptionsMenu();

    public void setLocalNightMode(int mode) {
        // Do nothing by default
    }

    public int getLocalNightMode() {
        // Returns -100, the value MODE_UNSET starts with, so a delegate that does not override
        // this reports the unset mode.
        return -100;
    }

    public Context getContext() {
        return null;
    }

    public Context attachBaseContext(Context context) {
        // Default hands the context back unchanged, with no wrapping.
        return context;
    }

    /**
     * Reads the "autoStoreLocales" boolean from the AppLocalesMetadataHolderService's meta-data and
     * caches it in autoStoreLocales; once that field is set, later calls skip the package manager.
     */
    public static boolean shouldAutoStoreLocales(Context context) {
        if (autoStoreLocales == null) {
            try {
                // On API 24 and later, MATCH_DISABLED_COMPONENTS lets the lookup find the holder
                // service even when it is disabled, and GET_META_DATA fills info.metaData; older
                // releases pass a fixed numeric flag set instead.
                int flags = Build.VERSION.SDK_INT >= 24
                        ? PackageManager.MATCH_DISABLED_COMPONENTS | PackageManager.GET_META_DATA
                        : 640;
                ServiceInfo info = context.getPackageManager().getServiceInfo(
                        new ComponentName(context, AppLocalesMetadataHolderService.class), flags);
                if (info.metaData != null) {
                    // Bundle.getBoolean yields false when the key is absent, so meta-data without
                    // the entry caches false.
                    autoStoreLocales = info.metaData.getBoolean(
                            "autoStoreLocales");
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.d(
                        "AppCompatDelegate",
                        "Checking for metadata for AppLocalesMetadataHolderService "
                                + ": Service not found");

                // Caching false means an app that does not declare the service skips the lookup on
                // later calls.
                autoStoreLocales = false;
            }
        }
        return autoStoreLocales;
    }

    public static void removeDelegate(AppDelegate delegate) {
        synchronized (delegateLock) {
            // An explicit Iterator lets entries be dropped through it.remove() mid-loop without a
            // ConcurrentModificationException.
            for (Iterator it = activeDelegates.iterator(); it.hasNext(); ) {
                final AppDelegate activeDelegate = (AppDelegate) ((WeakReference) it.next()).get();
                // Drops the given delegate and, in the same pass, any entry whose delegate was
                // already collected; e.g. [d1, collected, d2] with delegate d1 leaves only [d2].
                if (activeDelegate == delegate || activeDelegate == null) {
                    it.remove();
                }
            }
        }
    }

    public static final class LocaleManagerApi {
        /**
         * The Object argument must be an android.app.LocaleManager, or the cast throws
         * ClassCastException.
         */
        public static void setApplicationLocales2(Object localeManager, LocaleList list) {
            ((LocaleManager) localeManager).setApplicationLocales(list);
        }

        public static LocaleList getApplicationLocales2(Object localeManager) {
            return ((LocaleManager) localeManager).getApplicationLocales();
        }
    }

    public static final class LocaleListParser {
        public static LocaleList forLanguageTags(String list) {
            // Parses a comma-separated language-tag string; e.g. "en-US,fr" gives a two-locale
            // list in that order.
            return LocaleList.forLanguageTags(list);
        }
    }
}
