/*
 * Builds an AlertDialog from the dialog_ua layout and reacts to server events with code 3 by
 * writing the event's second value into the dialog's input field and clicking its submit view. The
 * constructor looks up six child views in turn and throws if any is missing. Dismissing the dialog
 * unregisters this object from the shared Globals instance.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.ui.custom.CustomEditText;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class ServerEventDialog implements DialogInterface.OnDismissListener {

    public final HostActivity activity;
    public boolean dismissed;
    public final AlertDialog dialog;
    public final DialogBinding views;

    public ServerEventDialog(ActivityContext activity) {
        this.activity = (HostActivity) activity;

        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_ua, null, false);
        // id tracks the view being looked up, so it names the first missing one when the exception
        // is built; e.g. with info absent, id is R.id.info.
        int id = R.id.bottom;
        LinearLayout bottom = (LinearLayout) NullChecks.findChildById(view, R.id.bottom);
        if (bottom != null) {
            id = R.id.code;
            ImageView code = (ImageView) NullChecks.findChildById(view, R.id.code);
            if (code != null) {
                id = R.id.info;
                TextView info = (TextView) NullChecks.findChildById(view, R.id.info);
                if (info != null) {
                    id = R.id.negative;
                    TextView negative = (TextView) NullChecks.findChildById(view, R.id.negative);
                    if (negative != null) {
                        id = R.id.positive;
                        TextView positive = (TextView) NullChecks.findChildById(view, R.id.positive);
                        if (positive != null) {
                            id = R.id.text;
                            CustomEditText text = (CustomEditText) NullChecks.findChildById(view, R.id.text);
                            if (text != null) {
                                // The root is cast to RelativeLayout, so the layout's top-level
                                // view must be one.
                                views = new DialogBinding((RelativeLayout) view, bottom, code, info, negative,
                                        positive, text, 2);
                                dialog = new AlertDialogBuilder(activity, 0).setView(views.getRoot()).create();
                                // Reached only when all six views were found; any null falls
                                // through to the exception below.
                                dismissed = true;
                                return;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServerEvent(ValueTriple event) {
        // Only code 3 is handled; other codes do nothing.
        switch (event.first) {
            case 3:
                CustomEditText outlinedTextLayout = (CustomEditText) views.input;
                outlinedTextLayout.setText(event.second);
                TextView text = (TextView) views.submitView;
                // The text is set first, so any click handler on the submit view sees the event's
                // value in the field.
                text.performClick();
                break;
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Globals.getInstance().unregister(this);
    }
}
