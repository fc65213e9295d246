/*
 * Maps a home button's kind to one of two click handlers; a fresh handler is made on every click
 * and given the same view, so no handler state survives between clicks.
 */
package unnamed;

import android.view.View;

/** Simple home buttons: 0 opens live (ClickHandler2), any other the search (NavClickListener). */
public final class ShortcutClickListener implements View.OnClickListener {
    public final SimpleHomeFragment fragment;
    public final int kind;

    public ShortcutClickListener(SimpleHomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) new ClickHandler2(fragment, 1).onClick(view);
        else new NavClickListener(fragment, 0).onClick(view);
    }
}
