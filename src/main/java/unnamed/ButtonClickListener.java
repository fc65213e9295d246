/*
 * Routes a click on a simple home button by kind. It either starts KeepActivity itself or builds a
 * fresh NavClickListener or ClickHandler2 for the fragment and passes the click on.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.ixtevex.android.tv.ui.activity.KeepActivity;

/** Simple home buttons: 0 opens the favourites, 1 the user screen (NavClickListener), any other the city picker (ClickHandler2). */
public final class ButtonClickListener implements View.OnClickListener {
    public final SimpleHomeFragment fragment;
    public final int kind;

    public ButtonClickListener(SimpleHomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                Activity activity = fragment.getActivity();
                // getActivity is null while the fragment is detached, and then the click does
                // nothing.
                if (activity != null) KeepActivity.start(activity);
                return;
            case 1:
                new NavClickListener(fragment, 1).onClick(view);
                return;
            default:
                // Every kind other than 0 and 1 lands here, including negative values.
                new ClickHandler2(fragment, 2).onClick(view);
        }
    }
}
