/*
 * Forwards every slider value straight to the alpha dialog's host.
 */
package unnamed;

import com.google.android.material.slider.Slider;

/**
 * The alpha slider of the danmu alpha dialog (kind 0): each new value goes to the dialog's host.
 */
public final class AlphaChangeListener implements Slider.OnChangeListener {
    public final Object target;
    public final int kind;

    public AlphaChangeListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        // Every kind lands on default, so target is always cast to DanmuAlphaDialog. fromUser is
        // not checked, so values set from code are forwarded too.
        switch (kind) {
            default:
                ((DanmuAlphaDialog) target).host.applyAlpha(value);
        }
    }
}
