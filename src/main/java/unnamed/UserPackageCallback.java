package unnamed;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.activity.UserActivity;

public final class UserPackageCallback extends AdData {
  public final UserActivity activity;

  public UserPackageCallback(UserActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onFailure(String errorMsg) {
    // Clears the loading toast first, then shows a toast with errorMsg appended.
    App.post(BackgroundTask.DEFAULT_TASK);
    ToastLogger.showToast("获取套餐列表失败" + errorMsg);
  }

  @Override
  public final void onSuccess(String packageList) {
    // A null packageList shows an empty-list toast. Otherwise the meal dialog opens in mode 1 with
    // the user's money value (none when the check signed the user out).
    App.post(BackgroundTask.DEFAULT_TASK);
    if (packageList != null) {
      final String money = activity.userInfo == null ? "" : activity.userInfo.getMoney();
      MealDialog mealDialog = new MealDialog(activity, money, packageList);
      mealDialog.config.mode = 1;
      mealDialog.show();
    } else {
      ToastLogger.showToast("获取套餐列表为空");
    }
  }
}
