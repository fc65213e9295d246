/*
 * Stateless static helper: launch receives the screen and the chosen entry and returns without
 * reading or changing either.
 */
package unnamed;

import android.app.Activity;

import com.ixtevex.android.tv.lvdou.bean.Adm;

/**
 * Opens a home-screen entry of the backend's app config (Adm.DataBean.HomeConfigBean) from the
 * given screen (HomeConfigClickListener, ClickHandler kind 0). The entry holds no fields yet, so
 * there is nothing to open from it.
 */
public final class HomeConfigLauncher {
    public static void launch(Activity activity, Adm.DataBean.HomeConfigBean entry) {
    }
}
