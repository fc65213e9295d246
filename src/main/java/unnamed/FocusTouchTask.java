package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.leanback.widget.SearchBar;

/**
 * Focuses the search field, then sends a down event (action 0) and an up event (action 1) at its
 * width and height coordinates, imitating a tap.
 */
public final class FocusTouchTask implements Runnable {
    public final SearchBar searchBar;
    public FocusTouchTask(SearchBar bar) {
        this.searchBar = bar;
    }
    @Override
    public final void run() {
        searchBar.const__2.requestFocusFromTouch();
        searchBar.const__2.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), 0, searchBar.const__2.getWidth(), searchBar.const__2.getHeight(), 0));
        searchBar.const__2.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), 1, searchBar.const__2.getWidth(), searchBar.const__2.getHeight(), 0));
    }
}
