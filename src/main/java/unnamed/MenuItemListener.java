/*
 * Callback pair for a click and a long-click on a MenuItem, each also given the MenuBuilder
 * involved.
 */
package unnamed;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

public interface MenuItemListener
{
    void onMenuItemClick(final MenuBuilder p0, final MenuItem p1);
    
    void onMenuItemLongClick(final MenuBuilder p0, final MenuItem p1);
}
