/*
 * Saves the signed-in user in Prefs as JSON plus a separate token key, reads the user info back,
 * and checks app modes against the site config's operation mode.
 */
package unnamed;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.lvdou.bean.Adm;
import com.ixtevex.android.tv.lvdou.bean.AdmUser;

public final class UserSession {

    public static void saveUser(AdmUser user) {
        // A null user logs out by deleting both keys.
        if (user == null) {
            Prefs.remove("user_data");
            Prefs.remove("user_token");
        } else {
            try {
                Prefs.putString("user_data", App.instance.gson.toJson(user));
                Prefs.putString("user_token", user.getData().getUserinfo().getToken());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Clear cache
        try { SessionCache.current = null; } catch (Exception ignored) {}
    }

    public static AdmUser.DataBean.UserinfoBean loadUserInfo() {
        String json = Prefs.getString("user_data", "");
        AdmUser user = null;
        if (json != null && json.length() != 0) user = AdmUser.objectFromData(json);
        // User info comes back only when the response code is 1 and data is non-null; empty or
        // absent JSON gives null.
        if (user != null && user.getCode() == 1 && user.getData() != null) {
            return user.getData().getUserinfo();
        }
        return null;
    }

    public static boolean isModeAllowed(int appMode) {
        Adm.DataBean.SiteConfigBean config = SiteConfigHolder.getInstance().getData().getSiteConfig();
        if (config == null) return false;
        int operationMode = Integer.parseInt(config.getApp_config().getOperationmode());
        // Mode 3 blocks every app mode and mode 0 allows every one; any other value excludes only
        // the equal appMode, so operation mode 1 allows appMode 2 but not appMode 1.
        if (operationMode == 3) return false;
        if (operationMode == 0) return true;
        return operationMode != appMode;
    }

    public static boolean isLoggedIn() {
        return Prefs.contains("user_data") && Prefs.contains("user_token");
    }

    public static String getToken2() {
        return Prefs.getString("user_token", "0000");
    }
}
