/*
 * Builds a restore dialog by inflating a layout, looking up its negative and positive text views,
 * wrapping them in a binding, and creating an AlertDialog that shows the binding's root layout.
 * The hosting activity is kept as a RestoreHost.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fsttaf.viq.R;

final public class RestoreDialog {
    final public FragmentStore binding;
    final public AlertDialog dialog;
    final public RestoreHost host;

    public RestoreDialog(Activity activity) {
        // The activity must implement RestoreHost, otherwise construction fails with a
        // ClassCastException.
        this.host = (RestoreHost) activity;
        View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_restore, null, false);
        // i2 holds the id currently being looked up, so the error below names whichever view is
        // missing.
        int i2 = R.id.negative;
        TextView textView = (TextView) Assertions2.findChildViewById(inflate, R.id.negative);
        if (textView != null) {
            i2 = R.id.positive;
            TextView textView2 = (TextView) Assertions2.findChildViewById(inflate, R.id.positive);
            if (textView2 != null) {
                this.binding = new FragmentStore((LinearLayout) inflate, textView, textView2, 9);
                this.dialog = new AlertDialogBuilder(activity, 0).setView(this.binding.asLinearLayout()).create();
                return;
            }
        }
        // This point is reached only when one of the two views is absent, and it throws with that
        // view's resource name.
        String resourceName = inflate.getResources().getResourceName(i2);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
