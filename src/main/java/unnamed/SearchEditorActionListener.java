package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.ixtevex.android.tv.ui.activity.SearchActivity;

import java.util.Objects;

/**
 * One editor-action listener for four screens, where kind picks how target is cast. Kind 0 calls
 * digest() on a SearchActivity, kind 1 clicks a PassDialogFragment view, kind 2 clicks a
 * ProxyDialog's positive button, and any other kind clicks a ServerEventDialog's search view.
 * Every branch returns true, so all editor actions are reported as handled.
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final int kind;
    public final Object target;

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (kind) {
            case 0:
                SearchActivity target = (SearchActivity) this.target;
                int helper = SearchActivity.helper;
                Objects.requireNonNull(target);
                // 6 is EditorInfo.IME_ACTION_DONE; other actions do nothing here but are still
                // consumed.
                if (actionId == 6) {
                    target.digest();
                }
                return true;
            case 1:
                PassDialogFragment target1 = (PassDialogFragment) this.target;
                int digest = PassDialogFragment.digest;
                Objects.requireNonNull(target1);
                if (actionId == 6) {
                    ((TextView) target1.device.manager).performClick();
                }
                return true;
            case 2:
                ProxyDialog target2 = (ProxyDialog) this.target;
                Objects.requireNonNull(target2);
                if (actionId == 6) {
                    target2.binding.positive.performClick();
                }
                return true;
            default:
                ServerEventDialog target3 = (ServerEventDialog) this.target;
                Objects.requireNonNull(target3);
                if (actionId == 6) {
                    ((TextView) target3.views.searchView).performClick();
                }
                return true;
        }
    }

    /**
     * Argument order is target, then kind; target must match the type that kind casts to.
     */
    public SearchEditorActionListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
