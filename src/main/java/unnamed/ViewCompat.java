/*
 * Keeps one ViewState per view in a static map, made on first use, and passes transition names
 * straight through to the view.
 */
package unnamed;

import android.view.View;

import java.util.WeakHashMap;

/**
 * View helpers: the property animation of each view, and transition names.
 */
public final class ViewCompat {
    /**
     * Weak keys drop an entry once its view is collected. ViewState also holds its view only
     * weakly, so the map's values don't keep the keys alive.
     */
    public static final WeakHashMap<View, ViewState> viewStates = new WeakHashMap<>();
    public static final Impl impl = new Impl();

    /**
     * The property animation of the view, created on first use and kept while the view lives.
     */
    public static ViewState animate(View view) {
        ViewState state = viewStates.get(view);
        if (state == null) {
            state = new ViewState(view);
            viewStates.put(view, state);
        }
        return state;
    }

    public static class Impl {
        public String getTransitionName(View view) {
            return view.getTransitionName();
        }

        public void setTransitionName(View view, String name) {
            view.setTransitionName(name);
        }
    }
}
