/*
 * Click handler for a date picker. It reads the current index from picker.bundle().reader() and
 * steps it back by one. It then passes the item that bundle.while__2 returns for that index to
 * picker.cipher.
 */
package unnamed;

import android.view.View;

public final class PreviousClickListener implements View.OnClickListener {
    public final com.google.android.material.datepicker.for_ picker;
    public final com.google.android.material.datepicker.else_ bundle;

    public PreviousClickListener(com.google.android.material.datepicker.for_ picker, com.google.android.material.datepicker.else_ bundle) {
        this.picker = picker;
        this.bundle = bundle;
    }

    @Override
    public final void onClick(View view) {
        int reader = this.picker.bundle().reader() - 1;
        // At index 0 the step would give -1, so the click does nothing and never goes below the
        // first position.
        if (reader >= 0) {
            this.picker.cipher(this.bundle.while__2(reader));
        }
    }
}
