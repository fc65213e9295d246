/*
 * Launches a home config entry on click: it reads the element at position from the list, casts it
 * to a home config bean and passes it with the activity to HomeConfigLauncher.launch. Kind 0 and
 * every other kind take this same path.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.ixtevex.android.tv.lvdou.bean.Adm;

import java.util.List;

public final class HomeConfigClickListener implements View.OnClickListener {
    public final int kind;
    public final Activity activity;
    public final List items;
    public final int position;

    public HomeConfigClickListener(Activity activity, List items, int position, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.items = items;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // The element is read at click time, so a list changed after construction yields
                // whatever now sits at that index, or IndexOutOfBoundsException if the list has
                // shrunk.
                HomeConfigLauncher.launch(this.activity, (Adm.DataBean.HomeConfigBean) this.items.get(this.position));
                return;
            default:
                HomeConfigLauncher.launch(this.activity, (Adm.DataBean.HomeConfigBean) this.items.get(this.position));
                return;
        }
    }
}
