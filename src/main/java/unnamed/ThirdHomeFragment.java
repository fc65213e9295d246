/*
 * A home grid with four columns; bind wraps the inherited loading layout in a Stream, whose invoke
 * field exposes it.
 */
package unnamed;

import com.ixtevex.android.tv.ui.custom.ProgressLayout;

/** The third home style (home_ui 5): the home grid in four columns. */
public final class ThirdHomeFragment extends HomeGridFragment {
    public Stream stream;

    public static final class Stream {
        public final ProgressLayout invoke;

        public Stream(ProgressLayout invoke) {
            this.invoke = invoke;
        }
    }

    @Override
    public int columns() {
        return 4;
    }

    @Override
    public void bind() {
        // Rebuilt on every bind, so stream always wraps the current loading view.
        stream = new Stream(loading);
    }
}
