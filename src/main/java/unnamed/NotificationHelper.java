/*
 * Answers whether the app may post notifications and wraps NotificationManager calls. From API 24
 * areNotificationsEnabled asks the manager through ManagerApi. Before that, it asks AppOpsManager
 * by reflection whether the post-notification operation is allowed for this app's uid and package.
 * ChannelApi holds one-line static wrappers for channel and channel-group calls, kept apart from
 * the version checks.
 */
package unnamed;

import android.app.AppOpsManager;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;

public final class NotificationHelper {
  public final Context context;
  public final NotificationManager notificationManager;

  static {
    new HashSet<>();
  }

  public NotificationHelper(Context context) {
    this.context = context;
    // The literal is the service name of NotificationManager; the manager is looked up once and
    // reused by every call.
    this.notificationManager = (NotificationManager) context.getSystemService("notification");
  }

  public final boolean areNotificationsEnabled() {
    boolean enabled = false;
    if (Build.VERSION.SDK_INT >= 24) {
      return ManagerApi.isEnabled(this.notificationManager);
    }
    // Older releases: ask AppOpsManager through reflection; any failure counts as enabled.
    AppOpsManager appOps = (AppOpsManager) this.context.getSystemService("appops");
    ApplicationInfo appInfo = this.context.getApplicationInfo();
    String pkg = this.context.getApplicationContext().getPackageName();
    int uid = appInfo.uid;
    try {
      Class appOpsClass = Class.forName(AppOpsManager.class.getName());
      // OP_POST_NOTIFICATION is static, so the object passed to get is ignored; the constant is
      // reached by reflection as it is not in the public SDK.
      int opPostNotificationValue = ((Integer) appOpsClass.getDeclaredField("OP_POST_NOTIFICATION").get(Integer.class)).intValue();
      Class[] clsArr = new Class[3];
      clsArr[0] = Integer.TYPE;
      clsArr[1] = Integer.TYPE;
      clsArr[2] = String.class;
      // Resolves checkOpNoThrow(int op, int uid, String packageName), which returns a mode rather
      // than throwing when the operation is denied.
      Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", clsArr);

      // Mode 0 is AppOpsManager.MODE_ALLOWED; any other mode, such as ignored, leaves enabled
      // false.
      if (0 == ((Integer) checkOpNoThrowMethod.invoke(appOps, Integer.valueOf(opPostNotificationValue), Integer.valueOf(uid), pkg)).intValue()) {
        enabled = true;
      }
      return enabled;
    } catch (ClassNotFoundException e) {
    } catch (NoSuchMethodException e2) {
    } catch (NoSuchFieldException e3) {
    } catch (InvocationTargetException e4) {
    } catch (IllegalAccessException e5) {
    } catch (RuntimeException e6) {
    }
    return true;
  }


  /**
   * The channel methods wrapped here exist only from API 26, so each caller must check the release
   * before calling any of them.
   */
  public static final class ChannelApi {
    public static List<NotificationChannelGroup> getChannelGroups(NotificationManager notificationManager) {
      return notificationManager.getNotificationChannelGroups();
    }

    public static void deleteChannelGroup(NotificationManager notificationManager, String str) {
      notificationManager.deleteNotificationChannelGroup(str);
    }

    public static List<NotificationChannel> getChannels(NotificationManager notificationManager) {
      return notificationManager.getNotificationChannels();
    }

    public static void createChannel(NotificationManager notificationManager, NotificationChannel notificationChannel) {
      notificationManager.createNotificationChannel(notificationChannel);
    }

    public static String getChannelId(NotificationChannel notificationChannel) {
      return notificationChannel.getId();
    }

    public static void createChannelGroups(NotificationManager notificationManager, List<NotificationChannelGroup> list) {
      notificationManager.createNotificationChannelGroups(list);
    }

    public static String getGroupId(NotificationChannelGroup notificationChannelGroup) {
      return notificationChannelGroup.getId();
    }

    public static void createChannelGroup(NotificationManager notificationManager, NotificationChannelGroup notificationChannelGroup) {
      notificationManager.createNotificationChannelGroup(notificationChannelGroup);
    }

    public static void createChannels(NotificationManager notificationManager, List<NotificationChannel> list) {
      notificationManager.createNotificationChannels(list);
    }

    public static NotificationChannel getChannel(NotificationManager notificationManager, String str) {
      return notificationManager.getNotificationChannel(str);
    }

    public static void deleteChannel(NotificationManager notificationManager, String str) {
      notificationManager.deleteNotificationChannel(str);
    }

  }

  /**
   * isEnabled serves areNotificationsEnabled on API 24 and later; both calls need at least that
   * release.
   */
  public static final class ManagerApi {
    public static boolean isEnabled(NotificationManager notificationManager) {
      return notificationManager.areNotificationsEnabled();
    }

    public static int getImportance(NotificationManager notificationManager) {
      return notificationManager.getImportance();
    }
  }
}
