/*
 * Handles clicks on the user screen, with index choosing the action: 0 runs a membership step
 * through SwitchRunnable, 1 opens the keep screen, 2 and 3 show the about and privilege images,
 * and any other index opens the configured contact URL. The image and contact actions depend on
 * userConfig data; when it is missing, the image actions show a toast and the contact action does
 * nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.activity.ImageViewActivity;
import com.ixtevex.android.tv.ui.activity.KeepActivity;
import com.ixtevex.android.tv.ui.activity.UserActivity;

import java.util.Objects;

public final class UserClickListener implements View.OnClickListener {
   public final int index;
   public final UserActivity activity;

   public UserClickListener(UserActivity activity, int index) {
      this.index = index;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      int index = this.index;
      if (index == 0) {
         UserActivity userActivity = this.activity;
         int classInit = UserActivity.classInit;
         Objects.requireNonNull(userActivity);
         // A logged-out user gets a log-in toast and the login view; an end time of 88888888 is
         // treated as a permanent membership, for which only a toast is shown.
         if (!UserSession.isLoggedIn()) {
            ToastLogger.show("请先登录");
            userActivity.showLogin();
         } else if (userActivity.userInfo.getVipendtime() == 88888888L) {
            ToastLogger.show("您已是永久会员");
         } else {
            // In the remaining case a progress indicator appears, and SwitchRunnable id 24 is
            // handed to App.execute.
            ToastLogger.showProgress(userActivity);
            App.execute(new SwitchRunnable(userActivity, 24));
         }
      } else if (index == 1) {
         UserActivity userActivity = this.activity;
         int classInit = UserActivity.classInit;
         Objects.requireNonNull(userActivity);
         KeepActivity.start(userActivity);
      } else if (index == 2) {
         UserActivity userActivity = this.activity;
         UserConfig.Data config = userActivity.userConfig;
         // The image opens only when the config, its about section and the image URL are all
         // present; the URL is normalized and passed to ImageViewActivity as image_url.
         if (config != null && config.getAbout() != null && userActivity.userConfig.getAbout().getImage() != null) {
            String imageUrl = HttpUtils.normalizeUrl(userActivity.userConfig.getAbout().getImage());
            Intent intent = new Intent(userActivity, ImageViewActivity.class);
            intent.putExtra("image_url", imageUrl);
            userActivity.startActivity(intent);
         } else {
            ToastLogger.show("暂无关于信息");
         }
      } else if (index == 3) {
         UserActivity userActivity = this.activity;
         UserConfig.Data config = userActivity.userConfig;
         // This is the same check as index 2, but for the privilege section, with its own toast
         // when data is missing.
         if (config != null && config.getPrivilege() != null && userActivity.userConfig.getPrivilege().getImage() != null) {
            String imageUrl = HttpUtils.normalizeUrl(userActivity.userConfig.getPrivilege().getImage());
            Intent intent = new Intent(userActivity, ImageViewActivity.class);
            intent.putExtra("image_url", imageUrl);
            userActivity.startActivity(intent);
         } else {
            ToastLogger.show("暂无特权说明");
         }
      } else if (this.activity.userConfig != null && this.activity.userConfig.getContact() != null && this.activity.userConfig.getContact().getUrl() != null && !this.activity.userConfig.getContact().getUrl().isEmpty()) {
         this.activity.openUrl(this.activity.userConfig.getContact().getUrl());
      }

   }
}
