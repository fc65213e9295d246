/*
 * Makes the chained setters return this subclass. Title, view, buttons and dismiss listener reach
 * MaterialAlertDialogBuilder at once. Message and cancelable wait in params and are written to the
 * superclass only inside create(). So whatever params holds when create() runs wins, whether it
 * came from the setters or was assigned directly.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Material dialog builder of the app. The message and cancelable flag stay in params, where
 * callers may also set them, until create() applies them.
 */
public class AlertDialogBuilder extends MaterialAlertDialogBuilder {

    public static final class Params {
        public CharSequence message;
        /**
         * Cancelable starts as true, so a dialog with no setCancelable call can be dismissed with
         * back or an outside touch.
         */
        public boolean cancelable = true;
    }

    public final Params params = new Params();

    public AlertDialogBuilder(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public AlertDialogBuilder setTitle(CharSequence title) {
        super.setTitle(title);
        return this;
    }

    @Override
    public AlertDialogBuilder setTitle(int titleId) {
        super.setTitle(titleId);
        return this;
    }

    @Override
    public AlertDialogBuilder setMessage(CharSequence message) {
        params.message = message;
        return this;
    }

    @Override
    public AlertDialogBuilder setMessage(int messageId) {
        // The resource is turned into text at once, so params.message always holds text and never
        // a resource id.
        params.message = getContext().getText(messageId);
        return this;
    }

    @Override
    public AlertDialogBuilder setCancelable(boolean cancelable) {
        params.cancelable = cancelable;
        return this;
    }

    @Override
    public AlertDialogBuilder setView(View view) {
        super.setView(view);
        return this;
    }

    @Override
    public AlertDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        super.setPositiveButton(textId, listener);
        return this;
    }

    @Override
    public AlertDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        super.setNegativeButton(textId, listener);
        return this;
    }

    /**
     * This is a new name rather than an override, so it can return this subtype for chaining.
     */
    public AlertDialogBuilder setDismissListener(DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
        return this;
    }

    @Override
    public AlertDialog create() {
        // The held values are applied just before the dialog is built; changes to params after
        // create() do not reach that dialog. A null message passes null to the superclass.
        super.setMessage(params.message);
        super.setCancelable(params.cancelable);
        return super.create();
    }
}
