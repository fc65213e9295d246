/*
 * Holds the views of the card-code dialog, each passed in by the constructor and kept final.
 * CardRequestCallback clears codeInput once a code is redeemed, and getRoot hands back the
 * RelativeLayout that holds them all.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** View binding of dialog_card: the digit keys, the code field, send/delete keys and the QR image. */
public final class CardDialogBinding implements ViewBinding {
    public final RelativeLayout root;
    public final TextView number0;
    public final TextView number1;
    public final TextView number2;
    public final TextView number3;
    public final TextView number4;
    public final TextView number5;
    public final TextView number6;
    public final TextView number7;
    public final TextView number8;
    public final TextView number9;
    /**
     * The typed code; emptied after a successful redemption together with the dialog's textBuffer.
     */
    public final EditText codeInput;
    public final TextView sendButton;
    public final ImageView codeImage;
    public final TextView deleteButton;

    /**
     * Arguments arrive in field order; swapping two TextViews would still compile, so the caller
     * must keep the order exact.
     */
    public CardDialogBinding(RelativeLayout root, TextView number0, TextView number1, TextView number2,
            TextView number3, TextView number4, TextView number5, TextView number6, TextView number7,
            TextView number8, TextView number9, EditText codeInput, TextView sendButton, ImageView codeImage,
            TextView deleteButton) {
        this.root = root;
        this.number0 = number0;
        this.number1 = number1;
        this.number2 = number2;
        this.number3 = number3;
        this.number4 = number4;
        this.number5 = number5;
        this.number6 = number6;
        this.number7 = number7;
        this.number8 = number8;
        this.number9 = number9;
        this.codeInput = codeInput;
        this.sendButton = sendButton;
        this.codeImage = codeImage;
        this.deleteButton = deleteButton;
    }

    @Override
    public View getRoot() {
        // The root is the whole dialog layout, so this is the view that gets attached.
        return root;
    }
}
