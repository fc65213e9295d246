package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class LazyBindingFragment extends LazyFragment {
    public boolean loaded;

    public void lazyLoad() {
    }

    // Runs lazyLoad() once, as soon as the fragment is visible to the user.
    @Override
    public void onResume() {
        super.onResume();
        // Loads only when the user can see the fragment; the flag limits it to one call.
        if (this.userVisibleHint && !this.loaded) {
            lazyLoad();
            this.loaded = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // Loads here only once the state is 7 or more; before that, onResume does the load.
        if (visible && this.state >= 7 && !this.loaded) {
            lazyLoad();
            this.loaded = true;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Only the binding's root view is returned; the binding itself is not kept.
        return this.createBinding(layoutInflater, viewGroup).getRoot();
    }

    public abstract ViewBinding createBinding(LayoutInflater inflater, ViewGroup container);

    public void onViewDestroyed() {
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.onViewDestroyed();
    }
}
