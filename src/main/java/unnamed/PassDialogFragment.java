/*
 * Bottom-sheet dialog with a pass text field and a positive button. createBinding inflates
 * dialog_pass, looks up both views, and stores them with the root in a FragmentStore held in
 * device. onReady reads device to attach a click listener to the button and an editor-action
 * listener to the field, so it depends on createBinding having run first. onStart sizes the dialog
 * window to 250 dp wide and -1 (match parent) high.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fsttaf.viq.R;
import com.google.android.material.textfield.TextInputEditText;

public class PassDialogFragment extends BaseBottomSheetFragment {

    public static final int digest;
    public FragmentStore device;

    static {
        digest = 0;
    }
    public SourceCallback dialog;

    @Override
    public ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.dialog_pass, container, false);
        // id is updated before each lookup, so the exception names whichever view was missing.
        int id = R.id.pass;
        TextInputEditText pass = (TextInputEditText) NullChecks.findChildViewById(view, R.id.pass);
        if (pass != null) {
            id = R.id.positive;
            TextView positive = (TextView) NullChecks.findChildViewById(view, R.id.positive);
            if (positive != null) {
                return device = new FragmentStore((LinearLayout)view, pass, positive, 8);
            }
        }
        String missingId = view.getResources().getResourceName(id); // Handle missing view
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setLayout(Dimens.dpToPx(250), -1);
    }

    @Override
    public void onReady() {
        ((TextView) device.manager).setOnClickListener(new ActionClickListener(this, 13));
        ((TextInputEditText) device.active).setOnEditorActionListener(new SearchEditorActionListener(this, 1));
    }
}
