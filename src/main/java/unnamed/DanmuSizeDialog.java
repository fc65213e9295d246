/*
 * Builds an AlertDialog whose content is the dialog_danmu_size layout, held in a
 * SliderDialogBinding. The constructor does all the work: it casts the activity, finds the slider
 * and stops if the layout lacks it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.fsttaf.viq.R;
import com.google.android.material.slider.Slider;

import androidx.appcompat.app.AlertDialog;

public final class DanmuSizeDialog {
    public final AlertDialog dialog;
    public final SliderDialogBinding binding;
    public final FloatListener owner;

    public DanmuSizeDialog(ActivityContext activity) {
        // The activity must also implement FloatListener, or this cast throws ClassCastException.
        owner = (FloatListener) activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_danmu_size, null, false);
        Slider slider = (Slider) NullChecks.findChildViewById(view, R.id.slider);
        // A missing slider stops construction with an exception that names the resource ID.
        if (slider == null) {
            String resourceName = view.getResources().getResourceName(R.id.slider);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = new SliderDialogBinding((FrameLayout) view, slider, 2);
        dialog = new AlertDialogBuilder(activity, 0).setView(binding.getRoot()).create();
    }
}
