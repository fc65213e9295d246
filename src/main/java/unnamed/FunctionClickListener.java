/*
 * Routes a click on a simple home button by its kind. Kind 0 goes to a new ClickHandler2 for the
 * same fragment, and every other kind starts RankingActivity from the fragment's activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixtevex.android.tv.ui.activity.RankingActivity;

/** Simple home buttons: 0 opens the history (ClickHandler2), any other the ranking. */
public final class FunctionClickListener implements View.OnClickListener {
    public final SimpleHomeFragment fragment;
    public final int kind;

    public FunctionClickListener(SimpleHomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            new ClickHandler2(fragment, 0).onClick(view);
            return;
        }
        // When the fragment is not attached, getActivity gives null and the click is dropped.
        Activity activity = fragment.getActivity();
        if (activity != null) activity.startActivity(new Intent(activity, RankingActivity.class));
    }
}
