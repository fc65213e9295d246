/*
 * Reads the custom_config JSON string from settings. It returns false for the default "{}", a
 * missing or empty key, a parse error, or any value it does not recognise.
 */
package unnamed;

import com.ixtevex.android.tv.lvdou.bean.AdmUser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义配置开关检查器
 * 读取 custom_config 中的开关项；custom_depot 为“自动”时按用户的 VIP 到期时间判断
 */
public final class VipConfigChecker {

   public final boolean isConfigEnabled(String key) {
      String customConfig = SettingsManager.getString("custom_config", "{}");

      try {
         if (customConfig.equals("{}")) {
            return false;
         }

         JSONObject config = new JSONObject(customConfig);
         // optString returns an empty string for an absent key, so the emptiness check also covers
         // missing keys.
         String value = config.optString(key);
         if (value == null || value.isEmpty()) {
            return false;
         }

         if ("custom_depot".equals(key) && "自动".equals(value)) {
            try {
               AdmUser.DataBean.UserinfoBean userInfo = UserSession.loadUserInfo();
               // Passes only when a user is loaded and their VIP end time is exactly 88888888. A
               // null user or a load that throws gives false.
               if (userInfo != null && userInfo.getVipendtime() == 88888888L) {
                  return true;
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
            return false;
         } else if ("开启".equals(value)) {
            return true;
         }

         "关闭".equals(value);
      } catch (JSONException e) {
         e.printStackTrace();
      }

      return false;
   }

   public static final class SingletonHolder {
      /**
       * Created when the holder class is first loaded, giving one shared instance.
       */
      public static volatile VipConfigChecker INSTANCE = new VipConfigChecker();
   }
}
