/*
 * Home-grid variant that lays items out in six columns.
 */
package unnamed;

import android.view.View;

import com.ixtevex.android.tv.ui.custom.ProgressLayout;

/** The second home style (home_ui 4): the home grid in six columns. */
public final class SecondHomeFragment extends HomeGridFragment {
    public Stream stream;

    public static final class Stream {
        public final View engineView;
        public final ProgressLayout record;

        public Stream(View engineView, ProgressLayout record) {
            this.engineView = engineView;
            this.record = record;
        }
    }

    @Override
    public int columns() {
        return 6;
    }

    @Override
    public void bind() {
        // Stream keeps grid and loading as they are when bind runs; later reassignment of those
        // fields is not seen through stream.
        stream = new Stream(grid, loading);
    }
}
