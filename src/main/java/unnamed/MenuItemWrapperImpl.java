/*
 * Adds nothing to appcompat's wrapper: calls on the platform MenuItem are passed to the support
 * item given at construction.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.core.internal.view.SupportMenuItem;

/** A platform MenuItem over a support menu item (appcompat's MenuItemWrapperICS). */
public final class MenuItemWrapperImpl extends MenuItemWrapperICS {
    public MenuItemWrapperImpl(Context context, SupportMenuItem item) {
        super(context, item);
    }
}
