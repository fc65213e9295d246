/*
 * Moves focus into the leanback SearchBar's text editor, then sends it a synthetic down and up
 * touch pair so the editor reacts as if tapped.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.leanback.widget.SearchBar;

import com.fsttaf.viq.R;

public final class FocusTouchTask implements Runnable {
    public final SearchBar searchBar;
    public FocusTouchTask(SearchBar bar) {
        this.searchBar = bar;
    }
    @Override
    public final void run() {
        View editor = searchBar.findViewById(R.id.lb_search_text_editor);
        editor.requestFocusFromTouch();
        // Actions 0 and 1 are ACTION_DOWN and ACTION_UP, placed at the editor's bottom-right
        // corner in its own coordinates.
        editor.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), 0, editor.getWidth(), editor.getHeight(), 0));
        editor.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), 1, editor.getWidth(), editor.getHeight(), 0));
    }
}
