/*
 * Click handler that moves a picker forward by one position. It takes picker.bundle().random()
 * plus one and passes pageSource.while__2 of that index to picker.cipher.
 */
package unnamed;

import android.view.View;

import com.google.android.material.datepicker.else_;
import com.google.android.material.datepicker.for_;

public final class PickerNavClickListener implements View.OnClickListener {
    public final else_ pageSource;
    public final for_ picker;

    @Override
    public final void onClick(View view) {
        for_ picker = this.picker;
        int for_selected = picker.bundle().random() + 1;
        // Advances only while the next index is below the adapter's if__3() value, so at the last
        // position a click does nothing.
        if (for_selected < picker.buffer.getAdapter().if__3()) {
            picker.cipher(this.pageSource.while__2(for_selected));
        }
    }

    public PickerNavClickListener(for_ picker, else_ pageSource) {
        this.picker = picker;
        this.pageSource = pageSource;
    }
}
