/*
 * Moves focus inside a DanmuSearchDialog on D-pad presses: left goes to the search input and right
 * goes to the search button. Down goes to the result list only when that list is visible and its
 * adapter holds at least one item.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

public final class KeyNavigationListener implements View.OnKeyListener {
    public final DanmuSearchDialog owner;
    
    public KeyNavigationListener(DanmuSearchDialog activity) {
        super();
        owner = activity;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        DanmuSearchDialog activity = owner;
        Objects.requireNonNull(activity);
        // Only key-down events (action 0) are handled; key-up and unmatched keys return false, so
        // default handling still runs.
        if (event.getAction() == 0) {
            if (keyCode == 21) {
                ((EditText) activity.binding.searchInput).requestFocus();
                return true;
            }
            
            if (keyCode == 22) {
                activity.binding.searchButton.requestFocus();
                return true;
            }
            
            if (keyCode == 20 
                    && ((RecyclerView) activity.binding.resultList).getVisibility() == 0 
                    && activity.resultAdapter.getItemCount() > 0) {
                ((RecyclerView) activity.binding.resultList).requestFocus();
                return true;
            }
        }
        
        return false;
    }
}
