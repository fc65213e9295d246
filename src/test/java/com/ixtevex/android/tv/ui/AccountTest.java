/*
 * Robolectric tests of the account flow, run against a StubServer. They cover device sign-in or
 * registration on the card-activation screen, login through the user page's dialog, card
 * redemption and the VIP purchase path. setUp starts the server, points the settings at it and
 * writes an app_config whose app_key is the server's base and whose app_api is the signing key.
 * Each test then sets the key the backend checks with, and whether the two agree decides if signed
 * requests are accepted. Screens are started with HistoryKeepTest.open, and progress is polled
 * with HistoryKeepTest.await, which runs the main looper until a condition holds. tearDown clears
 * the stored user and stops the server, so no login carries into the next test.
 */
package com.ixtevex.android.tv.ui;

import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.Start;
import com.ixtevex.android.tv.lvdou.bean.AdmUser;
import com.ixtevex.android.tv.ui.activity.CardActivationActivity;
import com.ixtevex.android.tv.ui.activity.UserActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.StubServer;
import unnamed.AppConfig;
import unnamed.LoginDialog;
import unnamed.RegisterCallback;
import unnamed.SettingsManager;
import unnamed.UserApi;
import unnamed.UserSession;

import static com.ixtevex.android.tv.ui.HistoryKeepTest.await;
import static com.ixtevex.android.tv.ui.HistoryKeepTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Created fresh in each setUp. Tests reach its backend to set the key it checks with, and call
     * markPaid to change a user's VIP state without going through the app.
     */
    public StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        // Started before its base address is written into the settings and app_config below.
        server.start();
        // The signed requests go to the setting that HttpUtils.resolveUrl reads (its key is hidden:
        // the code names it ""); the signature takes app_api, app_key and mtj_key from app_config.
        SettingsManager.prefs().edit().putString("", server.base()).putString("mark_code", "tv-device-1").commit();
        // The app signs with k3y by default; each test's setAppApi call on the backend decides
        // whether the backend agrees.
        use("k3y");
    }

    /**
     * Writes the same JSON to the app_config preference and to AppConfig.instance, so the config
     * already parsed in memory matches the stored one and the new app_api takes effect at once.
     */
    private void use(String appApi) {
        // For a server at base B and appApi k3y this builds
        // {"app_key":"B/","app_id":"1","app_api":"k3y","mtj_key":"m"}; app_key keeps the trailing
        // slash as written.
        String config = "{\"app_key\":\"" + server.base() + "/\",\"app_id\":\"1\",\"app_api\":\"" + appApi + "\",\"mtj_key\":\"m\"}";
        SettingsManager.prefs().edit().putString("app_config", config).commit();
        AppConfig.instance = App.instance.gson.fromJson(config, AppConfig.class);
    }

    @After
    public void tearDown() {
        // Saving null signs the user out, so isLoggedIn starts false in the next test.
        UserSession.saveUser(null);
        server.stop();
    }

    /**
     * Returns the text of the latest Toast, read through the app's toast layout (R.id.toast_text),
     * or null when no toast was shown; await uses it to wait for a backend message.
     */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
    }

    /**
     * Searches the view tree depth-first and returns the view itself if it is a RecyclerView, else
     * the first one among its descendants, or null. It finds the package list inside the purchase
     * dialog without naming that list's id.
     */
    private static RecyclerView recycler(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = recycler(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Clicks the card screen's views in the order given, so a run of keypad ids types a code digit
     * by digit.
     */
    private static void click(CardActivationActivity activity, int... ids) {
        for (int id : ids) activity.findViewById(id).performClick();
    }

    @Test
    public void aFreshDeviceRegistersLogsInShowsItsUserHasItsCardRefusedAndBuysNothing() throws Exception {
        // Matches setUp's k3y, so the backend accepts the app's signed requests.
        server.backend.setAppApi("k3y");
        // The device login is refused (no such account), so the screen registers the device.
        CardActivationActivity card = (CardActivationActivity) open(CardActivationActivity.class);
        // Waiting on the device id label covers both the refused login and the registration that
        // follows it.
        await(() -> "设备ID: tv-device-1".contentEquals(card.deviceIdView.getText()));
        assertTrue(UserSession.isLoggedIn());

        // Signed out, the account page logs in with the device account through its dialog.
        UserSession.saveUser(null);
        UserActivity user = (UserActivity) open(UserActivity.class);
        assertEquals("未登录", user.username.getText().toString());
        user.findViewById(R.id.login).performClick();
        // The dialog's views are reached through the root view of its account field, so the login
        // form can be filled and submitted like a user would.
        LoginDialog.Views views = new LoginDialog.Views(ShadowDialog.getLatestDialog().findViewById(R.id.account).getRootView());
        views.accountInput.setText("tv-device-1");
        views.passwordInput.setText("12345678");
        views.login.performClick();
        await(() -> "tv-device-1".contentEquals(user.username.getText()));
        assertEquals("普通用户", user.vip.getText().toString());

        // An empty code is refused on the screen; a code is refused with the backend's message.
        click(card, R.id.cardSend);
        assertEquals("卡密不能为空~", toast());
        // Keypad trace: 1, 2 and 0 type 120, delete drops the last digit to leave 12, and 9 makes
        // it 129.
        click(card, R.id.btnNumber1, R.id.btnNumber2, R.id.btnNumber0, R.id.delete, R.id.btnNumber9);
        assertEquals("129", card.cardInput.getText().toString());
        click(card, R.id.cardSend);
        await(() -> "卡密 129 无效：本服务不开通任何卡密".equals(toast()));
        assertTrue(UserSession.isLoggedIn());
        // A refused code leaves the user signed in and still at VIP 0.
        assertEquals(0, UserSession.loadUserInfo().getVip());

        // Buying VIP first asks the backend for the user (a VIP state kept only on the device is not
        // taken), then lists the backend's packages; choosing one pays nothing.
        UserSession.saveUser(AdmUser.objectFromData("{code:1,data:{userinfo:{username:'tv-device-1',token:'" + UserSession.getToken2() + "',vip:1,vipendtime:5,money:'9.00'}}}"));
        // The stored user claims vip 1 and money 9.00 but carries the real token, so the backend's
        // answer wins: the dialog shows a balance of 0.00 and the page keeps the ordinary-user
        // label.
        user.show();
        user.findViewById(R.id.buyVip).performClick();
        await(() -> Start.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("余额: 0.00"));
        assertEquals("普通用户", user.vip.getText().toString());
        // The package list is found by type inside the latest dialog's decor view; the backend
        // offers three packages.
        RecyclerView packages = recycler(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertEquals(3, packages.getAdapter().getItemCount());
        // row lays the list out first, so position 0 has a view holder to click.
        HistoryKeepTest.row(packages, 0).itemView.performClick();
        assertEquals("支付未完成", toast());
        // Only the backend marks a user paid (here the test's own call): the page then shows VIP
        // and a permanent member is not offered packages.
        assertTrue(server.markPaid("tv-device-1", 88888888L));
        // The page picks up the paid state only after refresh asks the backend again; the end time
        // passed to markPaid is what the VIP label then shows.
        user.refresh();
        await(() -> "VIP 到期: 88888888".contentEquals(user.vip.getText()));
        user.findViewById(R.id.buyVip).performClick();
        assertEquals("您已是永久会员", toast());
    }

    @Test
    public void aRequestSignedWithAnotherAppKeyIsRefusedAndNoUserIsStored() throws Exception {
        // The app signs with its own app_api; the backend checks with the key it holds.
        server.backend.setAppApi("other");
        CardActivationActivity card = (CardActivationActivity) open(CardActivationActivity.class);
        // The backend's refusal message comes back as a toast, and with no user saved the device
        // label falls back to the signed-out text.
        await(() -> "签名错误".equals(toast()));
        assertFalse(UserSession.isLoggedIn());
        assertEquals("设备ID: 未登录", card.deviceIdView.getText().toString());
        // The sign covers only which characters occur: the same key's characters in another order pass.
        server.backend.setAppApi("3ky");
        // A second card screen runs the device sign-in again, this time against the new backend
        // key.
        open(CardActivationActivity.class);
        await(UserSession::isLoggedIn);
    }

    @Test
    public void aVipUserIsOfferedNoPackagesAndAFailedCheckClosesThePage() throws Exception {
        server.backend.setAppApi("k3y");
        // Signs in directly through UserApi rather than through a screen; the wait below holds
        // until the session exists, before the page opens.
        new UserApi().loginOrRegister(new RegisterCallback(this, true), false);
        await(UserSession::isLoggedIn);
        UserActivity user = (UserActivity) open(UserActivity.class);
        // The page's own check shows the ordinary label before the backend state is changed.
        await(() -> "普通用户".contentEquals(user.vip.getText()));
        // Paid on the backend only: the button's check finds the VIP and offers no packages.
        assertTrue(server.markPaid("tv-device-1", 5L));
        user.findViewById(R.id.buyVip).performClick();
        // Waiting on nextStageActive lets the button's check finish before the label and the
        // latest dialog are read.
        await(() -> user.nextStageActive);
        assertEquals("VIP 到期: 5", user.vip.getText().toString());
        // With no balance line in the latest dialog, the package dialog was not opened for a VIP
        // user.
        assertFalse(Start.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("余额: 0.00"));

        // A check that gets no answer closes the page.
        server.stop();
        // With the server stopped, this check gets no answer at all.
        user.findViewById(R.id.buyVip).performClick();
        await(user::isFinishing);
    }

    @Test
    public void atItsStartTheAppNamesTheDeviceAccountAfterTheDevicesOwnId() throws Exception {
        server.backend.setAppApi("k3y");
        // Removing mark_code, setting ANDROID_ID and running App.onCreate again makes the app
        // derive the device account from the system id.
        SettingsManager.remove("mark_code");
        Settings.Secure.putString(App.instance.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        App.instance.onCreate();
        // The device sign-in registers that account (an empty one is refused).
        CardActivationActivity card = (CardActivationActivity) open(CardActivationActivity.class);
        await(() -> "设备ID: a1b2c3d4".contentEquals(card.deviceIdView.getText()));
        assertTrue(UserSession.isLoggedIn());
    }

    @Test
    public void aVipCheckThatTheBackendRefusesSignsOutAndOffersThePackagesUnpaid() throws Exception {
        server.backend.setAppApi("k3y");
        UserActivity user = (UserActivity) open(UserActivity.class);
        // A user kept on the device whose token the backend does not know (a stale one).
        UserSession.saveUser(AdmUser.objectFromData("{code:1,data:{userinfo:{username:'tv-device-1',token:'stale',vip:0,money:'9.00'}}}"));
        // show rebinds the page to the user just saved, before the button's check runs.
        user.show();
        user.findViewById(R.id.buyVip).performClick();
        // Waits for a dialog that holds a list: the refused check signs the user out first and
        // then offers the packages.
        await(() -> ShadowDialog.getLatestDialog() != null && recycler(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null);
        assertFalse(UserSession.isLoggedIn());
        assertEquals("未登录", user.username.getText().toString());
        RecyclerView packages = recycler(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertEquals(3, packages.getAdapter().getItemCount());
        HistoryKeepTest.row(packages, 0).itemView.performClick();
        assertEquals("支付未完成", toast());
    }
}
