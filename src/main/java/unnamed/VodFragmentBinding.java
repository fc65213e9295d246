/*
 * View binding for R.layout.fragment_vod: inflate builds the view tree without attaching it,
 * requires the progress bar and the grid, and wraps them; getRoot casts the root according to
 * layoutType.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.ui.custom.CustomVerticalGridView;

public final class VodFragmentBinding implements ViewBinding {
    public final int layoutType;
    public final Object bindings;
    public final ViewGroup rootView;
    public final View recyclerView;

    public static VodFragmentBinding inflate(LayoutInflater inflater, ViewGroup container) {
        View inflate = inflater.inflate(R.layout.fragment_vod, container, false);
        // Holds the id reported if a lookup fails; it switches to the grid's id only once the
        // progress bar has been found.
        int i = R.id.progress;
        View progress = NullChecks.findChildViewById(inflate, R.id.progress);
        if (progress != null) {
            ProgressBinding progressBinding = new ProgressBinding((ProgressBar) progress, 7);
            CustomVerticalGridView customVerticalGridView = (CustomVerticalGridView) NullChecks.findChildViewById(inflate, R.id.recycler);
            if (customVerticalGridView != null) {
                // Bindings built here use layoutType 1, which getRoot returns as a FrameLayout.
                return new VodFragmentBinding((FrameLayout) inflate, progressBinding, customVerticalGridView, 1);
            }
            i = R.id.recycler;
        }
        // Reached when either view is missing; the message names the resource of the first id that
        // was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        // Type 0 is cast to RelativeLayout and any other value to FrameLayout, so a root of
        // another class makes the cast throw.
        switch (layoutType) {
            case 0:
                return (RelativeLayout) rootView;
            default:
                return (FrameLayout) rootView;
        }
    }

    public VodFragmentBinding(ViewGroup rootView, Object bindings, View recyclerView, int layoutType) {
        this.layoutType = layoutType;
        this.rootView = rootView;
        this.bindings = bindings;
        this.recyclerView = recyclerView;
    }
}
