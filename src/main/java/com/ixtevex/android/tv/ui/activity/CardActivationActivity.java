/*
 * Screen for typing and submitting a card code. On creation it either fetches user info, when the
 * session is logged in, or starts registration, then labels the device ID from stored user info.
 * Digits from on-screen buttons or hardware keys go into cardBuffer, and cardInput is rewritten
 * from it after each change. Delete keys drop the last digit and enter submits. Submitting sends
 * the code with the session token to api/Card/index, and CardRequestCallback gets the reply.
 */
package com.ixtevex.android.tv.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.App;

import java.util.HashMap;

import unnamed.ActivationClickListener;
import unnamed.UserApi;
import unnamed.BaseActivity;
import unnamed.CardActivationCallback;
import unnamed.CardRequestCallback;
import unnamed.ControlClickListener;
import unnamed.DispatchRunnable3;
import unnamed.FragmentVisibilityUtils;
import unnamed.NullChecks;
import unnamed.RegisterCallback;
import unnamed.ToastLogger;
import unnamed.UserSession;
import unnamed.WindowHelper;

public class CardActivationActivity extends BaseActivity {

    /** Read by CardActivationCallback and DispatchRunnable3 before they act on the screen; stays 0. */
    public static int initialPosition;

    public EditText cardInput;
    public TextView deviceIdView;
    /**
     * Source of the entered code; cardInput only mirrors it and is overwritten with the whole
     * buffer after each change.
     */
    public final StringBuilder cardBuffer = new StringBuilder();
    /**
     * Zero means no earlier press, so with a real clock the first back press always only shows the
     * toast.
     */
    public long lastBackPressTime = 0;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NullChecks.applyResources(getResources(), NullChecks.currentConfig());
        setContentView(R.layout.activity_card_activation);
        WindowHelper.configure(this);


        // The outer catch covers isLoggedIn failing and posts DispatchRunnable3. The inner catch
        // drops failures from starting either request. Either way, setup of the views below still
        // runs.
        try {
            // 检查设备是否已注册
            boolean isLoggedIn = UserSession.isLoggedIn();

            try {
                if (isLoggedIn) {
                    // 设备已注册，获取服务器用户信息
                    new UserApi().fetchUsers(new CardActivationCallback(this));
                } else {
                    // 设备未注册，自动注册
                    new UserApi().loginOrRegister(new RegisterCallback(this), true);
                }
            } catch (Exception e) {
                // 请求异常时忽略，不影响页面其余功能
            }
        } catch (Exception e) {
            // 读取注册状态失败
            App.post(new DispatchRunnable3(this, 22));
        }

        cardInput = findViewById(R.id.card_editText);
        deviceIdView = findViewById(R.id.deviceId);

        // 尝试从UserSession获取用户信息进行显示
        if (UserSession.loadUserInfo() != null) {
            deviceIdView.setText(FragmentVisibilityUtils.startBuilder("设备ID: ").append(UserSession.loadUserInfo().getUsername()).toString());
        } else {
            deviceIdView.setText("设备ID: 未登录");
        }

        // delete and cardSend use ControlClickListener indexes 0 and 1. Several digit buttons
        // share one listener class and index, so any per-digit result has to come from the clicked
        // view itself, as appendDigit does with the tag.
        findViewById(R.id.delete).setOnClickListener(new ControlClickListener(this, 0));
        findViewById(R.id.cardSend).setOnClickListener(new ControlClickListener(this, 1));
        findViewById(R.id.btnNumber0).setOnClickListener(new ActivationClickListener(this,1));
        findViewById(R.id.btnNumber1).setOnClickListener(new ActivationClickListener(this,1));
        findViewById(R.id.btnNumber2).setOnClickListener(new ControlClickListener(this, 2));
        findViewById(R.id.btnNumber3).setOnClickListener(new ActivationClickListener(this,2));
        findViewById(R.id.btnNumber4).setOnClickListener(new ActivationClickListener(this,2));
        findViewById(R.id.btnNumber5).setOnClickListener(new ControlClickListener(this, 3));
        findViewById(R.id.btnNumber6).setOnClickListener(new ActivationClickListener(this,3));
        findViewById(R.id.btnNumber7).setOnClickListener(new ActivationClickListener(this,3));
        findViewById(R.id.btnNumber8).setOnClickListener(new ActivationClickListener(this,0));
        findViewById(R.id.btnNumber9).setOnClickListener(new ActivationClickListener(this,0));
    }

    // 将按钮的 tag 追加到卡密输入中
    public static void appendDigit(CardActivationActivity activity, View view) {
        // The buffer is the record and the field is only a copy, so the two stay equal after each
        // append.
        activity.cardBuffer.append(view.getTag());
        activity.cardInput.setText(activity.cardBuffer.toString());
    }


    @Override
    public final void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // Example: a press at t=10000 stores the time and toasts. A press at t=11500 gives 1500 <
        // 2000, so finishAffinity finishes this and the task's activities below it. A press at
        // t=12500 instead would only restart the timer.
        if (currentTime - lastBackPressTime < 2000) {
            finishAffinity();
        } else {
            lastBackPressTime = currentTime;
            ToastLogger.showToast("再按一次退出应用");
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys outside both digit ranges go to the delete/enter switch; anything else there gets
        // the default handling.
        if ((keyCode < KeyEvent.KEYCODE_0 || keyCode > KeyEvent.KEYCODE_9) &&
        (keyCode < KeyEvent.KEYCODE_NUMPAD_0 || keyCode > KeyEvent.KEYCODE_NUMPAD_9)) {

            switch (keyCode) {
                case KeyEvent.KEYCODE_DEL:
                case KeyEvent.KEYCODE_FORWARD_DEL:
                    deleteLastDigit();
                    return true;
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_NUMPAD_ENTER:
                    submitCard();
                    return true;
            }
            return super.onKeyDown(keyCode, event);
        }

        int digit;
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            // Each range's key codes are consecutive, so subtracting the base gives the digit:
            // KEYCODE_7 minus KEYCODE_0 is 7, and the same holds for the numpad codes.
            digit = keyCode - KeyEvent.KEYCODE_0;
        } else {
            digit = keyCode - KeyEvent.KEYCODE_NUMPAD_0;
        }

        // The int is appended as its decimal text, one character per key.
        cardBuffer.append(digit);
        cardInput.setText(cardBuffer.toString());
        return true;
    }

    public final void deleteLastDigit() {
        // On an empty buffer nothing happens, so extra deletes change nothing.
        if (cardBuffer.length() > 0) {
            cardBuffer.deleteCharAt(cardBuffer.length() - 1);
            cardInput.setText(cardBuffer.toString());
        }
    }

    public final void submitCard() {
        // The code comes from the field's text, which the digit and delete paths keep equal to
        // cardBuffer.
        String cardCode = cardInput.getText().toString();
        if (cardCode.isEmpty()) {
            ToastLogger.showToast("卡密不能为空~");
        } else if (!UserSession.isLoggedIn()) {
            ToastLogger.showToast("设备未注册，请稍后重试");
        } else {
            ToastLogger.showLoading(this);

            UserApi apiClient = new UserApi();
            CardRequestCallback callback = new CardRequestCallback(this);
            HashMap<String, String> params = new HashMap<>();
            params.put("card", cardCode);
            // The only request parameter is card; the token comes from UserSession.getToken2 and
            // the reply goes to CardRequestCallback, which holds this activity.
            apiClient.sendSignedRequest("api/Card/index", UserSession.getToken2(), params, callback);
        }
    }
}
