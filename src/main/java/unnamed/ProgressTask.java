/*
 * Holds one permission request from its start to its outcome. requestPermissions hands a batch to
 * the hidden Cache2 fragment and adds the fragment first if the activity has none, so several
 * steps can share one fragment. The steps sort each permission into the granted, denied or
 * permanently denied sets. finish removes the fragment and reports to callback, so it must come
 * after the last step.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * One permission request (the permissionBuilder of its steps): the permissions asked, what came of
 * them so far, and the screen it runs on. The steps ask through a hidden Cache2 fragment; when the
 * last step is done the fragment goes and the callback hears the outcome.
 */
public class ProgressTask {
    public static final String FRAGMENT_TAG = "unnamed.Cache2";

    public final FragmentActivity activity;
    public final Adaptable callback;
    /**
     * Insertion-ordered sets keep the permissions in the order they were asked and drop
     * duplicates.
     */
    public final Set<String> permissions = new LinkedHashSet<>();
    public final Set<String> grantedPermissions = new LinkedHashSet<>();
    public final Set<String> deniedPermissions = new LinkedHashSet<>();
    public final Set<String> permanentDeniedPermissions = new LinkedHashSet<>();
    /** The permissions the user was sent to the settings screen for, asked again on return. */
    public final Set<String> selected = new LinkedHashSet<>();

    public ProgressTask(FragmentActivity activity, Collection<String> permissions, Adaptable callback) {
        this.activity = activity;
        this.permissions.addAll(permissions);
        this.callback = callback;
    }

    public Context context() {
        return activity;
    }

    /** Asks for the given permissions; their answers go to step through the hidden fragment. */
    public void requestPermissions(Collection<String> permissions, Task step) {
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment existing = manager.findFragmentByTag(FRAGMENT_TAG);
        Cache2 fragment;
        if (existing instanceof Cache2) {
            fragment = (Cache2) existing;
        } else {
            fragment = new Cache2();
            // Committed now rather than later, so the fragment is attached before requestNow runs
            // on it.
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        }
        fragment.requestNow(this, step, permissions);
    }

    /** The last step is done: removes the hidden fragment and reports all granted or not. */
    public void finish() {
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment fragment = manager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment != null) {
            manager.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
        }
        ArrayList<String> denied = new ArrayList<>(deniedPermissions);
        // Permanent denials count as denials too: granted {A}, denied {B} and permanent {C} report
        // false with [A] and [B, C].
        denied.addAll(permanentDeniedPermissions);
        if (callback != null) {
            // All granted means nothing was denied, so a request with no permissions at all
            // reports true.
            callback.onSettingsChanged(denied.isEmpty(), new ArrayList<>(grantedPermissions), denied);
        }
    }
}
