/*
 * When run, sets the action menu view's horizontal translation to the value the bottom app bar's
 * module method computes from that view, the stored offset and the animate flag.
 */
package unnamed;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class TranslateRunnable implements Runnable {
    public final BottomAppBar bar;
    public final ActionMenuView view;
    public final int offset;
    public final boolean animate;
    
    public TranslateRunnable(BottomAppBar bottomAppBar, ActionMenuView actionMenuView, int i, boolean z) {
        this.bar = bottomAppBar;
        this.view = actionMenuView;
        this.offset = i;
        this.animate = z;
    }
    
    @Override
    public final void run() {
        this.view.setTranslationX(this.bar.module(this.view, this.offset, this.animate));
    }
}
