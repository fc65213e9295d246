/*
 * Handles the user-info reply for HomeActivity. It parses the data into an AdmUser and saves a
 * valid one through UserSession. Otherwise it asks UserApi.loginOrRegister for a user and saves
 * that reply only if it passes the same test. Every success and error path ends by calling
 * homeActivity.dialog() once.
 */
package com.ixtevex.android.tv.ui.activity;

import com.ixtevex.android.tv.lvdou.bean.AdmUser;

import unnamed.AdData;
import unnamed.UserSession;
import unnamed.UserApi;

// 用户信息回调：数据无效时重新请求一次，最后都弹出对话框。
public final class HomeUserCallback extends AdData {
    public final HomeActivity homeActivity;
    public HomeUserCallback(HomeActivity a) { this.homeActivity = a; }
    @Override
    public final void onSuccess(String data) {
        AdmUser admUser = AdmUser.objectFromData(data);
        // A reply counts as valid only when it parses, its code is 1 and its data is non-null.
        if (admUser == null || admUser.getCode() != 1 || admUser.getData() == null) {
            // The nested callback calls dialog() on both its success and error paths, so the
            // dialog appears even when the second request fails.
            new UserApi().loginOrRegister(new AdData() {
                @Override
                public final void onSuccess(String data) {
                    AdmUser admUser = AdmUser.objectFromData(data);
                    if (admUser != null && admUser.getCode() == 1 && admUser.getData() != null) {
                        UserSession.saveUser(admUser);
                    }
                    HomeActivity activity = homeActivity;
                    int i = HomeActivity.helper;
                    activity.dialog();
                }
                @Override
                public final void onError(String error) {
                    HomeActivity activity = homeActivity;
                    int i = HomeActivity.helper;
                    activity.dialog();
                }
            }, false);
        } else {
            UserSession.saveUser(admUser);
            HomeActivity activity = homeActivity;
            int i = HomeActivity.helper;
            activity.dialog();
        }
    }
    @Override
    public final void onError(String error) {
        HomeActivity homeActivity = this.homeActivity;
        int i = HomeActivity.helper;
        homeActivity.dialog();
    }
}
