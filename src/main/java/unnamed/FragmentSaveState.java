/*
 * Builds the saved-state bundle for a fragment host: it marks state until nothing more is marked,
 * moves the lifecycle to stopped, then stores the fragment manager's saved state.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.Lifecycle;

public final class FragmentSaveState implements SavedStates.Provider {
    public final ActivityContext fragmentHost;

    public FragmentSaveState(ActivityContext activityContext) {
        this.fragmentHost = activityContext;
    }

    @Override
    public final Bundle saveState() {
        Bundle bundle = new Bundle();
        ActivityContext activityContext = this.fragmentHost;
        while (ActivityContext.markState(activityContext.fragmentManager())) {
        }
        this.fragmentHost.lifecycleRegistry.handleEvent(Lifecycle.Event.ON_STOP);
        Parcelable t = this.fragmentHost.fragments.host.manager.saveAllState();
        // When there is nothing to save, the bundle is returned empty.
        if (t != null) {
            bundle.putParcelable("android:support:fragments", t);
        }
        return bundle;
    }
}
