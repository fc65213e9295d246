/*
 * Adapts a SupportSubMenu to the platform SubMenu interface: every call is forwarded to subMenu,
 * and the support items or submenus it returns pass through MenuWrapper's wrapMenuItem or
 * wrapSubMenu before going back to the caller. Calls that return plain values or nothing are
 * forwarded as they are.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import androidx.core.internal.view.SupportSubMenu;

/** A platform SubMenu over a support submenu; the items and submenus it returns are wrapped once each. */
public final class SubMenuWrapperImpl extends MenuWrapper implements SubMenu {
    /**
     * Receives every call; the wrapper itself adds no items.
     */
    public final SupportSubMenu subMenu;

    public SubMenuWrapperImpl(Context context, SupportSubMenu subMenu) {
        super(context);
        this.subMenu = subMenu;
    }

    @Override
    public SubMenu setHeaderTitle(int titleRes) {
        subMenu.setHeaderTitle(titleRes);
        // Returns the wrapper, not subMenu, so chained calls stay on the platform type.
        return this;
    }

    @Override
    public SubMenu setHeaderTitle(CharSequence title) {
        subMenu.setHeaderTitle(title);
        return this;
    }

    @Override
    public SubMenu setHeaderIcon(int iconRes) {
        subMenu.setHeaderIcon(iconRes);
        // The icon and header setters all return this for the same chaining reason.
        return this;
    }

    @Override
    public SubMenu setHeaderIcon(Drawable icon) {
        subMenu.setHeaderIcon(icon);
        return this;
    }

    @Override
    public SubMenu setHeaderView(View view) {
        subMenu.setHeaderView(view);
        return this;
    }

    @Override
    public void clearHeader() {
        subMenu.clearHeader();
    }

    @Override
    public SubMenu setIcon(int iconRes) {
        subMenu.setIcon(iconRes);
        return this;
    }

    @Override
    public SubMenu setIcon(Drawable icon) {
        subMenu.setIcon(icon);
        return this;
    }

    @Override
    public MenuItem getItem() {
        // The item that stands for this submenu in its parent menu, wrapped like any other item.
        return wrapMenuItem(subMenu.getItem());
    }

    @Override
    public MenuItem add(CharSequence title) {
        // Each add returns the support item wrapped, so callers never see support types.
        return wrapMenuItem(subMenu.add(title));
    }

    @Override
    public MenuItem add(int titleRes) {
        return wrapMenuItem(subMenu.add(titleRes));
    }

    @Override
    public MenuItem add(int groupId, int itemId, int order, CharSequence title) {
        return wrapMenuItem(subMenu.add(groupId, itemId, order, title));
    }

    @Override
    public MenuItem add(int groupId, int itemId, int order, int titleRes) {
        return wrapMenuItem(subMenu.add(groupId, itemId, order, titleRes));
    }

    @Override
    public SubMenu addSubMenu(CharSequence title) {
        // New submenus come back wrapped as SubMenu too, so nesting works to any depth.
        return wrapSubMenu(subMenu.addSubMenu(title));
    }

    @Override
    public SubMenu addSubMenu(int titleRes) {
        return wrapSubMenu(subMenu.addSubMenu(titleRes));
    }

    @Override
    public SubMenu addSubMenu(int groupId, int itemId, int order, CharSequence title) {
        return wrapSubMenu(subMenu.addSubMenu(groupId, itemId, order, title));
    }

    @Override
    public SubMenu addSubMenu(int groupId, int itemId, int order, int titleRes) {
        return wrapSubMenu(subMenu.addSubMenu(groupId, itemId, order, titleRes));
    }

    @Override
    public int addIntentOptions(int groupId, int itemId, int order, ComponentName caller, Intent[] specifics,
            Intent intent, int flags, MenuItem[] outSpecificItems) {
        // The support menu needs its own array of support items, so a parallel array is made only
        // when the caller asked for items.
        MenuItem[] items = outSpecificItems != null ? new MenuItem[outSpecificItems.length] : null;
        int count = subMenu.addIntentOptions(groupId, itemId, order, caller, specifics, intent, flags, items);
        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                // Copies back position by position; entries the support menu left unset are passed
                // to wrapMenuItem as they are.
                outSpecificItems[i] = wrapMenuItem(items[i]);
            }
        }
        // The count is the support menu's, unchanged.
        return count;
    }

    @Override
    public void removeItem(int id) {
        subMenu.removeItem(id);
    }

    @Override
    public void removeGroup(int groupId) {
        subMenu.removeGroup(groupId);
    }

    @Override
    public void clear() {
        subMenu.clear();
    }

    @Override
    public void setGroupCheckable(int group, boolean checkable, boolean exclusive) {
        // Group settings take the group id as given; this wrapper keeps no group list.
        subMenu.setGroupCheckable(group, checkable, exclusive);
    }

    @Override
    public void setGroupVisible(int group, boolean visible) {
        subMenu.setGroupVisible(group, visible);
    }

    @Override
    public void setGroupEnabled(int group, boolean enabled) {
        subMenu.setGroupEnabled(group, enabled);
    }

    @Override
    public boolean hasVisibleItems() {
        return subMenu.hasVisibleItems();
    }

    @Override
    public MenuItem findItem(int id) {
        // The found item is wrapped the same way as added ones.
        return wrapMenuItem(subMenu.findItem(id));
    }

    @Override
    public int size() {
        return subMenu.size();
    }

    @Override
    public MenuItem getItem(int index) {
        // Index-based lookup is wrapped too, so size and getItem together walk the items as
        // platform MenuItems.
        return wrapMenuItem(subMenu.getItem(index));
    }

    @Override
    public void close() {
        subMenu.close();
    }

    @Override
    public boolean performShortcut(int keyCode, KeyEvent event, int flags) {
        // Shortcut and action calls return booleans, so they are forwarded with no wrapping.
        return subMenu.performShortcut(keyCode, event, flags);
    }

    @Override
    public boolean isShortcutKey(int keyCode, KeyEvent event) {
        return subMenu.isShortcutKey(keyCode, event);
    }

    @Override
    public boolean performIdentifierAction(int id, int flags) {
        // Runs the item by id inside subMenu; no item is wrapped on this path.
        return subMenu.performIdentifierAction(id, flags);
    }

    @Override
    public void setQwertyMode(boolean isQwerty) {
        subMenu.setQwertyMode(isQwerty);
    }
}
