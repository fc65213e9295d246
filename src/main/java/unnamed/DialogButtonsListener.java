/*
 * When the dialog is shown, rebuilds its button bar. The neutral, negative and positive buttons go
 * into the chooser's fields, their parent is cleared, and a weighted spacer is added back,
 * followed by the negative and positive buttons. If the chooser has highlighting on, all three
 * buttons also get the given background.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.Objects;

/**
 * Handle the buttons showing action
 *
 * @see DialogInterface
 */
public final class DialogButtonsListener implements DialogInterface.OnShowListener {
    /**
     * Weak, so the listener does not keep the chooser alive. Each use calls get() again and throws
     * NullPointerException if the chooser has been collected.
     */
    public WeakReference<FileChooserDialog> dialogRef;
    public int buttonBackground;

    public DialogButtonsListener(final FileChooserDialog dialog,
                                 final int buttonBackground) {
        this.dialogRef = new WeakReference<>(dialog);
        this.buttonBackground = buttonBackground;
    }

    @Override
    public final void onShow(@NonNull DialogInterface dialogInterface) {
        // The neutral button is stored as confirmButton and the positive one as pathButton.
        dialogRef.get().confirmButton = dialogRef.get().dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
        dialogRef.get().cancelButton = dialogRef.get().dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        dialogRef.get().pathButton = dialogRef.get().dialog.getButton(DialogInterface.BUTTON_POSITIVE);

        final ViewGroup parent = (ViewGroup) dialogRef.get().pathButton.getParent();

        final ViewGroup.LayoutParams parentLayoutParams = parent.getLayoutParams();
        // Full width lets the weighted spacer take the spare room.
        parentLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        parent.setLayoutParams(parentLayoutParams);

        // After this, only the three views added below are in the bar; the neutral button is not
        // put back.
        parent.removeAllViews();

        final ViewGroup.LayoutParams buttonLayoutParams = dialogRef.get().confirmButton.getLayoutParams();
        // The spacer reuses the neutral button's layout params. In a LinearLayout, weight 1 with
        // width 0 makes it fill the leftover width and pushes the two buttons to the end.
        if (parent instanceof LinearLayout) {
            final LinearLayout.LayoutParams llParams =
                    (LinearLayout.LayoutParams) buttonLayoutParams;
            llParams.weight = 1.0f;
            llParams.width = 0;
        }

        parent.addView(new Space(Objects.requireNonNull(dialogRef.get()).context),
                0, buttonLayoutParams);
        // The indices fix the order: spacer, negative button, positive button.
        parent.addView(dialogRef.get().cancelButton, 1);
        parent.addView(dialogRef.get().pathButton, 2);

        Objects.requireNonNull(dialogRef.get());
        // Backgrounds change only while highlighting is on; otherwise the buttons keep their
        // default look.
        if (dialogRef.get().highlightSelection) {
            dialogRef.get().confirmButton.setBackgroundResource(buttonBackground);
            dialogRef.get().cancelButton.setBackgroundResource(buttonBackground);
            dialogRef.get().pathButton.setBackgroundResource(buttonBackground);
        }

        Objects.requireNonNull(dialogRef.get());
    }
}
