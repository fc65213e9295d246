/*
 * Adapts a DropdownHost to the BasePopupView contract: the overlay view goes to the superclass,
 * showPopup forwards to the host, and getItemCallback returns the stored click handler.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.View;

public final class DropdownPopupView extends BasePopupView {
    public final DropdownHost dropdownHost;
    public final DropdownHost.ItemClickHandler itemCallback;

    public DropdownPopupView(DropdownHost host, View overlay, DropdownHost.ItemClickHandler callback) {
        super(overlay);
        this.dropdownHost = host;
        this.itemCallback = callback;
    }

    // Opens the host's popup unless it is already showing.
    @SuppressLint("SyntheticAccessor")
    @Override
    public final boolean showPopup() {
        if (!dropdownHost.getInternalPopup().isShowing()) {
            dropdownHost.show();
        }
        // Reports true whether or not show was called.
        return true;
    }

    @Override
    public final ItemCallback getItemCallback() {
        return itemCallback;
    }
}
