/*
 * Pairs a loading layout's root with its type so that callers can tell which layout they hold.
 * inflate builds the type-7 form.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import com.fsttaf.viq.R;

/**
 * View binding of the loading layouts: type 6 is adapter_progress (a FrameLayout around a
 * progress bar), type 7 a layout whose root is the ProgressBar itself (view_progress, or the
 * progress view of fragment_vod).
 */
public class ProgressBinding implements ViewBinding {
    public final int layoutType;
    public final View root;
    /** The bound progress bar: the root of a ProgressBar-rooted layout. */
    public final View progressBar;

    public ProgressBinding(View root, int layoutType) {
        this.layoutType = layoutType;
        this.root = root;
        // The constructor sets both fields to the same view.
        this.progressBar = root;
    }

    public static ProgressBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the caller attaches the root itself. A null inflation
        // throws before any binding exists.
        View view = inflater.inflate(R.layout.view_progress, null, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new ProgressBinding(view, 7);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
