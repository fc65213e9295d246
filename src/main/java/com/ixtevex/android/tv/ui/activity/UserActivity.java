/*
 * Shows the stored user at once, then asks the backend for a fresh copy and shows that when it
 * arrives. Both paths end in show, which reads the session store rather than the reply. The four
 * menu rows go to UserClickListener with cases 0 to 3, and login opens LoginDialog. userInfo is
 * rewritten on every show, so PlayView.isReady always compares against the latest stored user.
 */
package com.ixtevex.android.tv.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.lvdou.bean.AdmUser;

import unnamed.AdData;
import unnamed.BindingActivity;
import unnamed.LoginDialog;
import unnamed.UserApi;
import unnamed.UserClickListener;
import unnamed.UserConfig;
import unnamed.UserSession;
import unnamed.ViewBinding;

/**
 * The account page: the signed-in user (name, VIP state, balance) as the backend reports it, and
 * the entries buy VIP (packages), favourites, about, privileges and login. The contact entry
 * (UserClickListener's last case) needs userConfig, which nothing loads, so it is not offered.
 */
public class UserActivity extends BindingActivity {

    public static int classInit;
    public static int mode;
    public static int STABLE;

    public AdmUser.DataBean.UserinfoBean userInfo;
    /** The backend's last answer on the signed-in user (UserInfoCallback, the VIP button's check). */
    public AdmUser admUser;
    /** Set when the VIP button's check finds a VIP user: no packages are offered. */
    public boolean nextStageActive;
    /** The user display, ready when it shows the VIP end of the user that the check fetched. */
    public final PlayView playView = new PlayView();
    /** The about / privilege / contact config of this page; no request in the code loads it. */
    public UserConfig.Data userConfig;

    public TextView username;
    public TextView vip;
    public TextView money;
    public View root;

    @Override
    public final ViewBinding getBinding() {
        // root is kept in a field because initEvent looks the menu rows up on it after getBinding
        // has run.
        root = getLayoutInflater().inflate(R.layout.activity_user, null, false);
        username = root.findViewById(R.id.username);
        vip = root.findViewById(R.id.vip);
        money = root.findViewById(R.id.money);
        return () -> root;
    }

    @Override
    public final void initView() {
        // The stored copy shows first, so the page is not blank while refresh waits for the
        // network.
        show();
        refresh();
    }

    @Override
    public final void initEvent() {
        root.findViewById(R.id.buyVip).setOnClickListener(new UserClickListener(this, 0));
        root.findViewById(R.id.keep).setOnClickListener(new UserClickListener(this, 1));
        root.findViewById(R.id.about).setOnClickListener(new UserClickListener(this, 2));
        root.findViewById(R.id.privilege).setOnClickListener(new UserClickListener(this, 3));
        root.findViewById(R.id.login).setOnClickListener(view -> showLogin());
    }

    /** Shows the stored user. */
    public final void show() {
        userInfo = UserSession.loadUserInfo();
        // With no stored user all three texts are reset, so a sign-out clears what an earlier show
        // wrote.
        if (userInfo == null) {
            username.setText("未登录");
            vip.setText("");
            money.setText("");
            return;
        }
        username.setText(userInfo.getUsername());
        // Any vip value above 0 counts as VIP and shows its end time; 0 or below shows the
        // plain-user text.
        vip.setText(userInfo.getVip() > 0 ? "VIP 到期: " + userInfo.getVipendtime() : "普通用户");
        money.setText("余额: " + userInfo.getMoney());
    }

    /** Shows the user that the check fetched (stored by it), or the signed-out page. */
    public final void showFallback() {
        show();
    }

    public final class PlayView {
        public boolean isReady() {
            // Ready only when the VIP text matches the current user's end time exactly; a non-VIP
            // user, whose text differs, is never ready.
            return userInfo != null && TextUtils.equals("VIP 到期: " + userInfo.getVipendtime(), vip.getText());
        }
    }

    /** Asks the backend for the signed-in user again and shows it; a refused reply signs out. */
    public final void refresh() {
        // Signed-out users send no request and keep what show already drew.
        if (!UserSession.isLoggedIn()) return;
        new UserApi().fetchUsers(new AdData() {
            @Override
            public void onSuccess(String result) {
                AdmUser user = AdmUser.objectFromData(result);
                // A parsed reply with a code other than 1, or with no data, stores null and so
                // signs the user out. A reply that does not parse leaves the stored user
                // untouched. Example: code 0 stores null, and the next show prints the signed-out
                // text.
                if (user != null) UserSession.saveUser(user.getCode() == 1 && user.getData() != null ? user : null);
                // show touches views, so it is posted through App.post rather than run inside the
                // callback.
                App.post(UserActivity.this::show);
            }
        });
    }

    public final void showLogin() {
        new LoginDialog(this).show();
    }

    public final void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // With no app to open the address, nothing happens and no error shows.
        if (intent.resolveActivity(getPackageManager()) != null) startActivity(intent);
    }
}
