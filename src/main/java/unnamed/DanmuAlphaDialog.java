/*
 * Builds, but does not show, an alert dialog whose content is the inflated slider layout, kept
 * with its slider in a SliderDialogBinding. The constructor casts the activity to DanmuHost, so
 * passing an activity that does not implement it throws a ClassCastException.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import com.fsttaf.viq.R;
import com.google.android.material.slider.Slider;

public final class DanmuAlphaDialog {

    public final SliderDialogBinding binding;

    public final AlertDialog dialog;

    public final DanmuHost host;

    public DanmuAlphaDialog(final BaseActivity activity) {
        host = (DanmuHost) activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_danmu_alpha, null, false);

        Slider slider = (Slider) Assertions2.findChildViewById(view, R.id.slider);

        // A layout without the slider fails here, with the resource name in the message, rather
        // than later on a null slider.
        if(slider == null) {
            String missingId = view.getResources().getResourceName(R.id.slider);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        this.binding = new SliderDialogBinding((FrameLayout) view, slider, 1);
        this.dialog = (new AlertDialogBuilder(activity, 0)).setView(this.binding.getRoot()).create();
    }
}
