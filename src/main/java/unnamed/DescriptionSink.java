package unnamed;

import android.view.View;
import android.widget.TextView;

import com.ixtevex.android.tv.ui.custom.ProgressLayout;

/**
 * The filter home (home_ui 0 to 2): the home grid with the focused video's description above it.
 * walker tells that the views exist; digest shows a description (VodDetailCallback).
 */
public final class DescriptionSink extends HomeGridFragment {
    public Stream stream;
    public boolean walker;

    /** The fragment's views: the grid takes the focus, loading holds it. */
    public static final class Stream {
        public final View filterView;
        public final ProgressLayout loading;
        public final TextView text;

        public Stream(View filterView, ProgressLayout loading, TextView text) {
            this.filterView = filterView;
            this.loading = loading;
            this.text = text;
        }
    }

    @Override
    public int columns() {
        return 5;
    }

    @Override
    public void bind() {
        stream = new Stream(grid, loading, blurb);
        walker = true;
    }

    public void digest(String text) {
        if (stream == null) return;
        stream.text.setVisibility(View.VISIBLE);
        stream.text.setText(text);
    }
}
