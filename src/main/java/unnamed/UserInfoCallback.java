/*
 * Handles the user-info response for UserActivity. It parses the body into the activity's AdmUser
 * and saves or clears the stored user. A VIP user then gets the next stage marked active; everyone
 * else gets the fallback view and a background video action. A failed request finishes the
 * activity.
 */
package unnamed;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.lvdou.bean.AdmUser;
import com.ixtevex.android.tv.ui.activity.UserActivity;

public final class UserInfoCallback extends AdData {
    public final UserActivity activity;

    public UserInfoCallback(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String textureViewContainer) {
        this.activity.admUser = AdmUser.objectFromData(textureViewContainer);
        // Any failed check, whether a null parse, a code other than 1, or missing data or user
        // info, clears the saved user.
        if (this.activity.admUser != null && this.activity.admUser.getCode() == 1 && this.activity.admUser.getData() != null && this.activity.admUser.getData().getUserinfo() != null) {
            this.activity.userInfo = this.activity.admUser.getData().getUserinfo();
            if (this.activity.userInfo != null) {
                // Non-VIP users are saved too, but then take the fallback path below.
                UserSession.saveUser(this.activity.admUser);
                // A VIP user marks the next stage active and shows the fallback only if the page
                // does not show that user's VIP state yet.
                if (this.activity.userInfo.getVip() > 0) {
                    if (!this.activity.playView.isReady()) {
                        this.activity.showFallback();
                    }
                    this.activity.nextStageActive = true;
                    return;
                }
            }
        } else {
            UserSession.saveUser(null);
        }
        // Reached for non-VIP users and for failed responses.
        this.activity.showFallback();
        // The loading indicator and VideoActionRunner with code 4 start only while the activity is
        // neither destroyed nor finishing.
        if (!this.activity.isDestroyed() && !this.activity.isFinishing()) {
            ToastLogger.showLoading(this.activity);
            App.execute(new VideoActionRunner(this.activity, 4));
        }
    }

    @Override
    public final void onFailure(String str) {
        this.activity.finish();
    }
}
