/*
 * Binds the home menu layout. inflate builds it with no parent, and the constructor takes the root
 * as a LinearLayout and finds the menu recycler inside it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.ui.custom.CustomRecyclerView;

/** View binding of dialog_home_menu (HomeMenuDialog): the grid of menu entries. */
public final class MenuDialogBinding implements ViewBinding {
    public final LinearLayout root;
    public final CustomRecyclerView recycler;

    public MenuDialogBinding(View view) {
        // The cast throws ClassCastException if the layout's root view is not a LinearLayout.
        this.root = (LinearLayout) view;
        this.recycler = view.findViewById(R.id.home_menu_recycler);
    }

    public static MenuDialogBinding inflate(LayoutInflater inflater) {
        return new MenuDialogBinding(inflater.inflate(R.layout.dialog_home_menu, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
