/*
 * Builds one AlertDialog around a single-line EditText when constructed, and reuses it for every
 * show. setText fills the field and moves the cursor to the end. show opens the dialog and then
 * focuses the field. OK reads the field and calls whichever listener is set at that moment.
 */
package unnamed;

import android.text.InputType;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.fsttaf.viq.R;

/**
 * A one-line text field in a dialog: it shows the text given with setText, and OK hands what is
 * typed to its listener (set anew by each caller before show).
 */
public final class InputDialog {
    /** Receives the text typed when OK is pressed. */
    public interface Listener {
        void onInput(String text);
    }

    public final EditText text;
    public final AlertDialog dialog;
    /**
     * Read when OK is clicked, not when the dialog is built; while it is null, OK only closes the
     * dialog.
     */
    public Listener listener;

    public InputDialog(ActivityContext activity) {
        this.text = new EditText(activity);
        this.text.setSingleLine(true);
        // Asks for a time-entry keyboard; text given with setText is shown whatever it holds.
        this.text.setInputType(InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_TIME);
        this.dialog = new AlertDialogBuilder(activity, 0)
                .setView(this.text)
                .setPositiveButton(R.string.dialog_positive, (d, which) -> {
                    // Surrounding spaces are dropped, so "  12:30 " arrives as "12:30".
                    if (listener != null) listener.onInput(this.text.getText().toString().trim());
                })
                .setNegativeButton(R.string.dialog_negative, null)
                .create();
    }

    public void setText(String value) {
        text.setText(value);
        // The cursor goes after the last character, so typing appends to the given text.
        text.setSelection(text.length());
    }

    public void show() {
        dialog.show();
        // Focus is asked for after show, once the field is in the dialog's window.
        text.requestFocus();
    }
}
