/*
 * Keeps the drop-down's open state in checked and a recent dismissal in active and activatedAt.
 * reset uses these to decide whether a touch opens the list, closes it or is ignored, and
 * setEnabled animates the icon toward the new state.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.widget.AutoCompleteTextView;

/**
 * The end-icon delegate of a text field with a drop-down: the icon turns to show whether the
 * drop-down is open, and a touch opens or closes it.
 */
public final class FocusState extends EndIconDelegate {
    /** Within this many milliseconds of a dismissal, a touch counts as the one that dismissed it. */
    public static final long ACTIVE_WINDOW_MS = 300;

    public final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    public AutoCompleteTextView textView;
    /** Set when the drop-down was just dismissed; the next touch then leaves it closed. */
    public boolean active;
    public boolean checked;
    /**
     * Long.MAX_VALUE makes the first elapsed time negative, so isActive is true before any
     * dismissal.
     */
    public long activatedAt = Long.MAX_VALUE;
    /** Whether the text field has focus (FocusChangeListener kind 0 keeps it). */
    public boolean focused;

    public FocusState(com.google.android.material.textfield.do_ host) {
        super(host);
    }

    @Override
    public void setEditText(android.widget.EditText editText) {
        if (editText instanceof AutoCompleteTextView) {
            textView = (AutoCompleteTextView) editText;
            // Other EditText types are ignored. With no earlier AutoCompleteTextView, textView
            // stays null and reset does nothing.
            textView.setOnDismissListener(new AutoCompleteDismissListener(this));
        }
    }

    /** True unless the drop-down was dismissed only a moment ago, so that a touch may open it. */
    public boolean isActive() {
        long elapsed = System.currentTimeMillis() - activatedAt;
        // A dismissal 120 ms ago gives false, and one 450 ms ago gives true. A negative elapsed
        // time, from the initial value or a clock set back, also gives true.
        return elapsed < 0 || elapsed > ACTIVE_WINDOW_MS;
    }

    /** Opens the drop-down, or closes it when it is open; a touch that just dismissed it does nothing. */
    public void reset() {
        if (textView == null) {
            return;
        }
        // A dismissal older than 300 ms no longer counts, so the flag is cleared before the
        // decision.
        if (isActive()) {
            active = false;
        }
        if (!active) {
            // Flips checked and then makes the list match it: checked opens the drop-down, and
            // unchecked closes it.
            setEnabled(!checked);
            if (checked) {
                textView.requestFocus();
                textView.showDropDown();
            } else {
                textView.dismissDropDown();
            }
        } else {
            // The touch that just dismissed the list is consumed here, so it does not reopen the
            // list at once.
            active = false;
        }
    }

    /** Marks the drop-down as just dismissed. */
    public void update() {
        active = true;
        activatedAt = System.currentTimeMillis();
    }

    public void onDismissed() {
        update();
    }

    /** Sets the icon's checked state and turns it with the fade animation. */
    public void setEnabled(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            // Cancelling first restarts a running animation from 0 instead of letting the old run
            // finish.
            animator.cancel();
            animator.start();
        }
    }

    /** Redraws the end icon for the field's current state. */
    public void updateFocus() {
        if (textInputLayout != null) {
            textInputLayout.refreshEndIconDrawableState();
        }
    }

    /** Shows the icon's state once the animation has ended. */
    public void isReady() {
        if (endIconView != null) {
            endIconView.setChecked(checked);
        }
    }
}
