/*
 * Makes D-pad left and right move focus between views on the current page, and turn the page when
 * focus would leave it. handleKeyEvent lets only key-down arrow presses through to moveFocus.
 * moveFocus asks FocusFinder for the next view and uses getRelativeRect to check that the view
 * really lies in the pressed direction. At the first or last page the focused view shakes instead,
 * and every handled move plays the focus-direction sound.
 */
package com.ixtevex.android.tv.ui.custom;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.widget.TextView;

import com.fsttaf.viq.R;

import unnamed.Dimens;
import unnamed.PagerView;

public class CustomViewPager extends PagerView {
    /**
     * Scratch rectangle shared by both position lookups in moveFocus; each left edge is copied
     * into an int before the next call overwrites it.
     */
    public Rect tempRect = new Rect();
    public Animation shakeAnimation = Dimens.loadAnimation(R.anim.shake);
    /**
     * Page index on which handleKeyEvent leaves arrow keys unconsumed; the default -1 lies below
     * the first page index, 0, that moveFocus checks against.
     */
    public int noScrollItem = -1;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Bounds of the view relative to this pager.
    private Rect getRelativeRect(Rect rect, View target) {
        if (rect == null)
            rect = new Rect();
        if (target == null) {
            rect.set(0, 0, 0, 0);
            return rect;
        }
        rect.left = target.getLeft();
        rect.right = target.getRight();
        rect.top = target.getTop();
        rect.bottom = target.getBottom();
        ViewParent viewParent = target.getParent();
        while (true) {
            if ((viewParent instanceof ViewGroup) && (viewParent != this)) {
                ViewGroup group = ((ViewGroup) viewParent);
                rect.left += group.getLeft();
                rect.right += group.getRight();
                rect.top += group.getTop();
                rect.bottom += group.getBottom();
                viewParent = viewParent.getParent();
                continue;
            }
            break;
        }
        return rect;
    }

    /**
     * Advances one page only if an adapter exists and the current page is not the last one; the
     * return value tells moveFocus whether the press was consumed.
     */
    private boolean scrollToNextPage() {
        if (getAdapter() != null) {
            if (getCurrentItem() < getAdapter().getCount() - 1) {
                setCurrentItem(getCurrentItem() + 1, false);
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean moveFocus(int direction) {
        View oldFocus = findFocus();
        if (oldFocus == this) {
            oldFocus = null;
        } else if (oldFocus != null) {
            // Only keep the current focus if it lies inside this pager.
            ViewParent parent = oldFocus.getParent();
            // Climbs until it hits this pager or leaves the ViewGroup chain; ending anywhere but
            // this pager means the focus is outside, and the search then starts fresh.
            while ((parent instanceof ViewGroup) && (parent != this)) {
                parent = parent.getParent();
            }
            if (parent != this) {
                oldFocus = null;
            }
        }
        View newFocus = FocusFinder.getInstance().findNextFocus(this, oldFocus, direction);
        boolean handled = false;
        if (newFocus != null && oldFocus != newFocus) {
            if (direction == View.FOCUS_LEFT) {
                int nextLeft = getRelativeRect(this.tempRect, newFocus).left;
                int currLeft = getRelativeRect(this.tempRect, oldFocus).left;
                // FocusFinder can return a view that is not actually to the left, for example one
                // wrapped in from the far side. A candidate whose left edge is not smaller than
                // the current one turns the page back instead.
                if (oldFocus != null && nextLeft >= currLeft) {
                    if (getCurrentItem() > 0) {
                        setCurrentItem(getCurrentItem()-1, false);
                        handled = true;
                    }
                } else {
                    handled = newFocus.requestFocus();
                }
            } else if (direction == View.FOCUS_RIGHT) {
                int nextLeft = getRelativeRect(this.tempRect, newFocus).left;
                int currLeft = getRelativeRect(this.tempRect, oldFocus).left;
                // The mirror test: a RIGHT candidate whose left edge is not greater than the
                // current one turns the page forward rather than taking focus.
                if (oldFocus != null && nextLeft <= currLeft) {
                    handled = scrollToNextPage();
                } else {
                    handled = newFocus.requestFocus();
                }
            }
        } else if (direction == View.FOCUS_LEFT) {
            if (getCurrentItem() != 0) {
                if (getCurrentItem() > 0) {
                    setCurrentItem(getCurrentItem()-1, false);
                    handled = true;
                }
            } else {
                if (oldFocus != null) {
                    oldFocus.clearAnimation();
                    oldFocus.startAnimation(shakeAnimation);
                }
                handled = true;
            }
        } else if (direction == View.FOCUS_RIGHT) {
            // With no adapter, a RIGHT press with no target falls through unhandled and no sound
            // plays.
            if (getAdapter() != null) {
                if (getCurrentItem() != getAdapter().getCount() - 1) {
                    handled = scrollToNextPage();
                } else {
                    if (oldFocus != null) {
                        oldFocus.clearAnimation();
                        oldFocus.startAnimation(shakeAnimation);
                    }
                    handled = true;
                }
            }
        }
        if (handled) {
            int soundEffect = SoundEffectConstants.getContantForFocusDirection(direction);
            playSoundEffect(soundEffect);
        }
        return handled;
    }

    @Override
    public void setCurrentItem(int item) {
        // Every single-argument page change is routed to the two-argument form with false.
        setCurrentItem(item, false);
    }

    public void setNoScrollItem(int item) {
        this.noScrollItem = item;
    }

    @Override
    public final boolean handleKeyEvent(KeyEvent event) {
        // While a TextView holds focus, arrow keys are left to it and the pager does nothing.
        if (findFocus() instanceof TextView) return false;
        if (getCurrentItem() == this.noScrollItem) return false;
        // Only key-down is acted on, so one press turns at most one page even though key-up also
        // arrives.
        if (event.getAction() != KeyEvent.ACTION_DOWN) return false;
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) return moveFocus(View.FOCUS_LEFT);
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) return moveFocus(View.FOCUS_RIGHT);
        return false;
    }
}
