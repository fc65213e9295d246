/*
 * Wraps a caller-supplied view in an AlertDialog built on the application's current activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ixtevex.android.tv.App;

public final class ConfirmDialogHolder {
    public final AlertDialog dialog;

    public ConfirmDialogHolder(View view) {

        AlertDialog create = new AlertDialogBuilder(App.instance.activity, 0).setView(view).create();
        dialog = create;
        // The view must also implement DialogInterface.OnDismissListener, or this cast throws
        // ClassCastException.
        create.setOnDismissListener((DialogInterface.OnDismissListener) view);
    }

}
