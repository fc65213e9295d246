/*
 * Shows a dialog where a proxy address is typed in or pushed from another device. The constructor
 * inflates dialog_proxy, binds its six child views and builds the AlertDialog, so it must finish
 * before show() runs. show() sizes the window, fills the field from NullChecks.writer(), and draws
 * a QR code and push info built from ScanServerManager. It then registers this object on the event
 * bus and wires the button, text and editor listeners. While the dialog is shown, server events
 * can fill the field and press the positive button. Dismissing the dialog unregisters it.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.ui.custom.CustomEditText;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class ProxyDialog implements DialogInterface.OnDismissListener {
    public final ProxyDialogCallback callback;
    public final ProxyDialogBinding binding;
    public final AlertDialog dialog;
    public boolean initialized;

    /**
     * The context must also implement ProxyDialogCallback, or this cast throws ClassCastException.
     */
    public ProxyDialog(ActivityContext context) {
        this.callback = ((ProxyDialogCallback) context);
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_proxy, null, false);

        // Bind every child view; the last looked-up id names the missing one.
        int id = R.id.bottom;
        LinearLayout bottom = (LinearLayout) NullChecks.findChildViewById(rootView, id);
        if (bottom != null) {
            id = R.id.code;

            ImageView code = (ImageView) NullChecks.findChildViewById(rootView, id);
            if (code != null) {
                id = R.id.info;

                TextView info = (TextView) NullChecks.findChildViewById(rootView, id);
                if (info != null) {
                    id = R.id.negative;

                    TextView negative = (TextView) NullChecks.findChildViewById(rootView, id);
                    if (negative != null) {
                        id = R.id.positive;

                        TextView positive = (TextView) NullChecks.findChildViewById(rootView, id);
                        if (positive != null) {
                            id = R.id.text;

                            CustomEditText text = (CustomEditText) NullChecks.findChildViewById(rootView, id);
                            if (text != null) {
                                // The layout root is cast to RelativeLayout to serve as the
                                // binding's root and the dialog's view.
                                RelativeLayout rootView1 = (RelativeLayout) rootView;
                                this.binding = new ProxyDialogBinding(rootView1, bottom, code, info, negative, positive, text);
                                this.dialog = new AlertDialogBuilder(context, 0).setView(rootView1).create();
                                this.initialized = true;
                                return;
                            }
                        }
                    }
                }
            }
        }
        // id still holds the lookup that returned null. For example, if info is missing, the
        // message carries the resource name of R.id.info.
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    public final void show() {
        WindowManager.LayoutParams params = this.dialog.getWindow().getAttributes();
        // The dialog is 55% of the screen width, so a 1920 px screen gives 1056 px. Dim 0 leaves
        // the screen behind it undimmed.
        params.width = (int) (Dimens.getScreenWidth() * 0.55F);
        this.dialog.getWindow().setAttributes(params);
        this.dialog.getWindow().setDimAmount(0.0F);
        // The listener is set before show so that every dismissal reaches onDismiss and undoes the
        // registration below.
        this.dialog.setOnDismissListener(this);
        this.dialog.show();
        // The cursor goes to the end of the prefilled text, or to 0 when TextUtils.isEmpty reports
        // it empty or null.
        String text = NullChecks.writer();
        ((CustomEditText) this.binding.text).setText(text);
        ((CustomEditText) this.binding.text).setSelection(TextUtils.isEmpty(text) ? 0 : text.length());
        ((ImageView) this.binding.code).setImageBitmap(QrCodeEncoder.encode(ScanServerManager.Holder.INSTANCE.buildTabUrl(3), 200, 0));
        // Each full-width comma in the formatted push text becomes a line break, so the info shows
        // as several lines.
        this.binding.info.setText(Dimens.getFormattedString(R.string.push_info, ScanServerManager.Holder.INSTANCE.buildUrl(false)).replace("，", "\n"));
        // Registered on each show() and unregistered in onDismiss, so events arrive only while the
        // dialog is up.
        Globals.getEventBus().register(this);
        this.binding.positive.setOnClickListener(new ClickListenerC(this, 12));
        this.binding.negative.setOnClickListener(new ActionClickListener(this, 14));
        ((CustomEditText) this.binding.text).addTextChangedListener(new ProxyTextWatcher(this));
        ((CustomEditText) this.binding.text).setOnEditorActionListener(new SearchEditorActionListener(this, 2));
    }

    /**
     * MAIN thread mode delivers the event on the main thread, so it can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServerEvent(ValueTriple event) {
        if (event.first == 3) {
            ((CustomEditText) this.binding.text).setText(event.second);
            // Runs the positive button's listener as if it had been tapped, so a pushed value is
            // applied without user input.
            this.binding.positive.performClick();
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Globals.getEventBus().unregister(this);
    }
}
