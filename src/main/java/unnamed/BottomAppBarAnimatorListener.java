/*
 * Animator listener for a BottomAppBar that clears the bar's server field when the animation ends,
 * so the bar no longer holds that reference afterwards.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

import java.util.Objects;

public final class BottomAppBarAnimatorListener extends AnimatorListenerAdapter {
    public final BottomAppBar bottomAppBar;

    public BottomAppBarAnimatorListener(BottomAppBar bottomAppBar) {
        this.bottomAppBar = bottomAppBar;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // Only checks that a bar was given; nothing changes at start.
        Objects.requireNonNull(bottomAppBar);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        Objects.requireNonNull(bottomAppBar);
        bottomAppBar.server = null;
    }
}
