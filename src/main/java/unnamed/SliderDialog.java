/*
 * Builds the danmaku size dialog once in the constructor from its layout and sets up the slider's
 * range and listeners; show only displays that same dialog each time.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import com.fsttaf.viq.R;
import com.google.android.material.slider.Slider;
import com.ixtevex.android.tv.ui.activity.Video1Activity;

/**
 * The danmaku line-size dialog of Video1Activity: a slider from the smallest size (14, the floor
 * the player keeps) up to MAX_SIZE, starting at the saved size. Pressing the slider (ClickListenerB
 * kind 17) applies the chosen size to the player, saves it and closes the dialog; back closes it
 * (KeyEventHandler kind 1).
 */
public final class SliderDialog {
    public static final int MIN_SIZE = 14;
    public static final int MAX_SIZE = 30;

    public final Video1Activity holder;
    public final SliderDialogBinding sliderHolder;
    public final AlertDialog dialog;

    public SliderDialog(Video1Activity activity) {
        holder = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_danmu_size, null, false);
        Slider slider = (Slider) NullChecks.findChildViewById(view, R.id.slider);
        // Fails early with the view's resource name, as generated view bindings do, when the
        // layout lacks the slider.
        if (slider == null) {
            String resourceName = view.getResources().getResourceName(R.id.slider);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The binding keeps the root frame, which becomes the dialog's content below.
        sliderHolder = new SliderDialogBinding((FrameLayout) view, slider, 3);
        slider.setValueFrom(MIN_SIZE);
        slider.setValueTo(MAX_SIZE);
        slider.setStepSize(1);
        // Material's Slider rejects a value outside its range, so the saved size is clamped: 40
        // becomes 30 and 10 becomes 14.
        slider.setValue(Math.max(MIN_SIZE, Math.min(NullChecks.daemon(), MAX_SIZE)));
        slider.setOnClickListener(new ClickListenerB(this, 17));
        slider.setOnKeyListener(new KeyEventHandler(this, 1));
        dialog = new AlertDialogBuilder(activity, 0).setView(sliderHolder.getRoot()).create();
    }

    public void show() {
        dialog.show();
    }
}
