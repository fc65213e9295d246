/*
 * Declares the toolbar operations a host must support: overflow menu state, action view collapse,
 * menu and window callback wiring, navigation mode and window title.
 */
package unnamed;

import android.view.Menu;
import android.view.Window;

public interface ToolbarHost {
    boolean canShowOverflowMenu();

    void collapseActionView();

    void dismissPopupMenus();

    boolean hasExpandedActionView();

    boolean hasIcon();

    boolean hideOverflowMenu();

    boolean isOverflowMenuShowing();

    void setMenu(Menu menu, androidx.appcompat.view.menu.MenuPresenter.Callback callback);

    void setNavigationMode(int navigationMode);

    void setWindowCallback(Window.Callback windowCallback);

    void setWindowTitle(CharSequence windowTitle);
}
