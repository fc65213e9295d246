/*
 * Holds the inflated root and its slider so dialogs reach the slider without lookups; getRoot
 * serves the ViewBinding contract.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.slider.Slider;

/**
 * The views of a one-slider dialog (dialog_danmu_alpha, dialog_danmu_size): the frame and its
 * slider.
 */
public final class SliderDialogBinding implements ViewBinding {
    public final FrameLayout root;
    public final Slider slider;
    /**
     * Passed through by the creator and not read here.
     */
    public final int kind;

    public SliderDialogBinding(FrameLayout root, Slider slider, int kind) {
        this.root = root;
        this.slider = slider;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
