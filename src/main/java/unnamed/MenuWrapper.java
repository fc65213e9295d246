/*
 * Wraps support-library menu items and submenus in platform MenuItem and SubMenu adapters, and
 * reuses one wrapper per source object. Each wrap method returns non-support objects unchanged and
 * creates its own MultiValueMap cache on first use. It builds a new wrapper with the stored
 * context only when no wrapper is stored for that object.
 */
package unnamed;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import androidx.core.internal.view.SupportMenuItem;
import androidx.core.internal.view.SupportSubMenu;

public abstract class MenuWrapper {
    /**
     * Both caches are typed as Object and cast at each use; each stays null until the first wrap
     * call of its kind.
     */
    public Object subMenuCache;
    public Object menuItemCache;
    /**
     * Stored as Object and cast back to Context whenever a wrapper is built.
     */
    public Object context;

    public MenuWrapper(Context context) {
        this.context = context;
    }

    public final MenuItem wrapMenuItem(MenuItem menuItem) {
        if (!(menuItem instanceof SupportMenuItem)) {
            return menuItem;
        }
        SupportMenuItem supportMenuItem = (SupportMenuItem) menuItem;
        if (this.menuItemCache == null) {
            this.menuItemCache = new MultiValueMap<>();
        }
        // Returns the wrapper stored for this same item by an earlier call, so repeated calls hand
        // back one wrapper instead of creating new ones.
        MenuItem wrappedItem = (MenuItem) ((MultiValueMap) this.menuItemCache).getOrDefault(supportMenuItem, null);
        if (wrappedItem == null) {
            wrappedItem = new MenuItemWrapperImpl((Context) this.context, supportMenuItem);
            ((MultiValueMap) this.menuItemCache).put(supportMenuItem, wrappedItem);
        }
        return wrappedItem;
    }

    public final SubMenu wrapSubMenu(SubMenu subMenu) {
        if (!(subMenu instanceof SupportSubMenu)) {
            return subMenu;
        }
        SupportSubMenu supportSubMenu = (SupportSubMenu) subMenu;
        if (this.subMenuCache == null) {
            this.subMenuCache = new MultiValueMap<>();
        }
        // Same lookup-then-store pattern as wrapMenuItem, using the separate submenu cache.
        SubMenu wrappedSubMenu = (SubMenu) ((MultiValueMap) this.subMenuCache).getOrDefault(supportSubMenu, null);
        if (wrappedSubMenu == null) {
            wrappedSubMenu = new SubMenuWrapperImpl((Context) this.context, supportSubMenu);
            ((MultiValueMap) this.subMenuCache).put(supportSubMenu, wrappedSubMenu);
        }
        return wrappedSubMenu;
    }
}
