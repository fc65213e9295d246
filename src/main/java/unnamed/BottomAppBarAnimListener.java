/*
 * Clears a bottom app bar's socket field when an animation on it ends. The bar is given once at
 * construction and shared by both callbacks; the start callback only checks it.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

import java.util.Objects;

public final class BottomAppBarAnimListener extends AnimatorListenerAdapter {
    /**
     * Bar whose socket field is reset; it is never reassigned after construction.
     */
    public final BottomAppBar bottomAppBar;

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        BottomAppBar bottomAppBar = this.bottomAppBar;
        // A null bar throws NullPointerException here, before any field is touched.
        Objects.requireNonNull(bottomAppBar);
        Objects.requireNonNull(this.bottomAppBar);
        // Runs at the end of every animation this listener is attached to, whether or not that
        // animation reached its final value.
        this.bottomAppBar.socket = null;
    }

    public BottomAppBarAnimListener(BottomAppBar bottomAppBar) {
        this.bottomAppBar = bottomAppBar;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        BottomAppBar bottomAppBar = this.bottomAppBar;
        // Start does nothing beyond this null check.
        Objects.requireNonNull(bottomAppBar);
    }
}
