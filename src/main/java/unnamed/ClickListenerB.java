/*
 * Serves many click actions from one View.OnClickListener: the constructor fixes a kind and a
 * target object, and onClick switches on kind, casts target to the type that case expects and acts
 * on it. Several cases reach private members of media3 player controls and the Material date
 * picker through LibraryCalls, by field or method name. Others build dialogs, start or finish
 * activities, read the clipboard or saved settings, or check login input before registering.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;

import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity;

import com.fsttaf.viq.R;
import com.google.android.material.datepicker.DateSelector;
import com.google.android.material.internal.CheckableImageButton;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.activity.CrashActivity;
import com.ixtevex.android.tv.ui.activity.HistoryActivity;
import com.ixtevex.android.tv.ui.activity.HomeActivity$ExitDialog$Listener;
import com.ixtevex.android.tv.ui.activity.NoticeCardActivity;
import com.ixtevex.android.tv.ui.activity.ServiceActivity;
import com.ixtevex.android.tv.ui.activity.UpdateActivity;
import com.ixtevex.android.tv.ui.activity.VideoActivity;

import org.json.JSONException;
import org.json.JSONObject;

// Shared click listener; kind selects the action performed on target.
public final class ClickListenerB implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * Every case returns on each of its paths, so no case falls through into the next.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // PlayerControlView's fullscreen toggle is private to it.
                LibraryCalls.invoke(androidx.media3.ui.PlayerControlView.class, this.target, "onFullscreenButtonClicked", new Class<?>[]{View.class}, view);
                return;
            // The click does nothing unless the control view has a player that allows track
            // selection (command 29). On success it rebuilds the parameters with audio (type 1) overrides cleared and audio
            // enabled, relabels settings entry 1 as auto, and closes the popup. The adapter, its
            // control view's settings list and popup are private to PlayerControlView.
            case 1:
                Object selectionAdapter = this.target;
                // Target is the adapter, not the control view, and its this$0 field is read
                // through the adapter's runtime class to reach the PlayerControlView.
                androidx.media3.ui.PlayerControlView controlView = (androidx.media3.ui.PlayerControlView) LibraryCalls.get(selectionAdapter.getClass(), selectionAdapter, "this$0");
                Player bundle = controlView.getPlayer();
                if (bundle != null) {
                    if (bundle.isCommandAvailable(29)) {
                        TrackSelectionParameters session = controlView.getPlayer().getTrackSelectionParameters();
                        Player bundle2 = controlView.getPlayer();
                        int taskMode = TaskUtils.DEFAULT_MODE;
                        bundle2.setTrackSelectionParameters(session.buildUpon().clearOverridesOfType(1).setTrackTypeDisabled(1, false).build());
                        Object settingsAdapter = LibraryCalls.get(androidx.media3.ui.PlayerControlView.class, controlView, "settingsAdapter");
                        String string = controlView.getResources().getString(R.string.exo_track_selection_auto);
                        ((String[]) LibraryCalls.get(settingsAdapter.getClass(), settingsAdapter, "subTexts"))[1] = string;
                        ((PopupWindow) LibraryCalls.get(androidx.media3.ui.PlayerControlView.class, controlView, "settingsWindow")).dismiss();
                        return;
                    }
                    return;
                }
                return;
            // This uses the same player and command 29 guard as kind 1. It clears the text (type 3)
            // overrides, ignores every text selection flag but forced, and then closes the popup.
            // It leaves the settings label untouched.
            case 2:
                Object overrideAdapter = this.target;
                androidx.media3.ui.PlayerControlView overrideView = (androidx.media3.ui.PlayerControlView) LibraryCalls.get(overrideAdapter.getClass(), overrideAdapter, "this$0");
                Player bundle3 = overrideView.getPlayer();
                if (bundle3 != null) {
                    if (bundle3.isCommandAvailable(29)) {
                        TrackSelectionParameters session2 = overrideView.getPlayer().getTrackSelectionParameters();
                        overrideView.getPlayer().setTrackSelectionParameters(session2.buildUpon().clearOverridesOfType(3).setIgnoredTextSelectionFlags(~C.SELECTION_FLAG_FORCED).build());
                        ((PopupWindow) LibraryCalls.get(androidx.media3.ui.PlayerControlView.class, overrideView, "settingsWindow")).dismiss();
                        return;
                    }
                    return;
                }
                return;
            case 3:
                // Target must be the library's DefaultErrorActivity, and the details text is built
                // from the intent that started it.
                DefaultErrorActivity defaultErrorActivity = (DefaultErrorActivity) this.target;
                AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(defaultErrorActivity, 0);
                dialogBuilder.setTitle(R.string.customactivityoncrash_error_activity_error_details_title);
                dialogBuilder.params.message = ErrorDetails.fromIntent(defaultErrorActivity, defaultErrorActivity.getIntent());
                // The neutral button gets DialogActionListener kind 0 on the same activity, and
                // the message view is looked up on the dialog after show() returns, with the null
                // check covering a layout that has no android.R.id.message.
                TextView textView = (TextView) dialogBuilder.setPositiveButton(R.string.customactivityoncrash_error_activity_error_details_close, null).setNeutralButton(R.string.customactivityoncrash_error_activity_error_details_copy, new DialogActionListener(defaultErrorActivity, 0)).show().findViewById(android.R.id.message);
                if (textView != null) {
                    // Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches getDimension because
                    // that call already returns pixels, so the size is not scaled a second time.
                    textView.setTextSize(0, defaultErrorActivity.getResources().getDimension(R.dimen.customactivityoncrash_error_activity_error_details_text_size));
                }
                return;
            case 4:
                // MaterialDatePicker's members used here are private to it.
                com.google.android.material.datepicker.MaterialDatePicker<?> picker = (com.google.android.material.datepicker.MaterialDatePicker<?>) this.target;
                CheckableImageButton toggle = (CheckableImageButton) LibraryCalls.get(com.google.android.material.datepicker.MaterialDatePicker.class, picker, "headerToggleButton");
                ((Button) LibraryCalls.get(com.google.android.material.datepicker.MaterialDatePicker.class, picker, "confirmButton")).setEnabled(((DateSelector<?>) LibraryCalls.invoke(com.google.android.material.datepicker.MaterialDatePicker.class, picker, "getDateSelector", new Class<?>[0])).isSelectionComplete());
                toggle.toggle();
                int currentMode = (Integer) LibraryCalls.get(com.google.android.material.datepicker.MaterialDatePicker.class, picker, "inputMode");
                // The mode flips from 1 to 0 and from anything else to 1, so 0 becomes 1, and the
                // new value is stored before the content description and picker fragment are
                // refreshed.
                int nextMode = 1;
                if (currentMode == 1) {
                    nextMode = 0;
                }
                LibraryCalls.set(com.google.android.material.datepicker.MaterialDatePicker.class, picker, "inputMode", nextMode);
                LibraryCalls.invoke(com.google.android.material.datepicker.MaterialDatePicker.class, picker, "updateToggleContentDescription", new Class<?>[]{CheckableImageButton.class}, toggle);
                LibraryCalls.invoke(com.google.android.material.datepicker.MaterialDatePicker.class, picker, "startPickerFragment", new Class<?>[0]);
                return;
            case 6:
                HistoryActivity.start((Activity) this.target);
                return;
            case 7:
                PaymentDialogController parent = (PaymentDialogController) this.target;
                // The method is chosen before submit so the payment uses it.
                parent.pay("alipay");
                parent.submit();
                return;
            case 8:
                // This builds the same details dialog as kind 3, but for CrashActivity, with only
                // a close button and the default text size.
                CrashActivity crashActivity = (CrashActivity) this.target;
                int crashCode = CrashActivity.unusedCode;
                AlertDialogBuilder crashDialogBuilder = new AlertDialogBuilder(crashActivity, 0);
                crashDialogBuilder.setTitle(R.string.crash_details_title);
                crashDialogBuilder.params.message = ErrorDetails.fromIntent(crashActivity, crashActivity.getIntent());
                crashDialogBuilder.setPositiveButton(R.string.crash_details_close, null).show();
                return;
            case 9:
                HistoryActivity historyActivity = (HistoryActivity) this.target;
                // Each click moves through three states: with end icons shown it asks to delete,
                // with items but no icons it turns the icons on, and with nothing listed it hides
                // the secondary image. Deleting therefore takes one click to show the icons and
                // another to reach the confirmation.
                HistoryManager historyManager = historyActivity.historyAdapter;
                if (historyManager.showEndIcon) {
                    AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(historyActivity, 0);
                    alertDialogBuilder.setTitle(R.string.dialog_delete_record);
                    alertDialogBuilder.setMessage(R.string.dialog_delete_history);
                    // Only the positive button carries an action, DialogActionListener kind 1 on
                    // the activity, while the negative button has none.
                    alertDialogBuilder.setNegativeButton(R.string.dialog_negative, null).setPositiveButton(R.string.dialog_positive, new DialogActionListener(historyActivity, 1)).show();
                    return;
                } else if (historyManager.getItemCount() > 0) {
                    historyActivity.historyAdapter.setShowEndIcon(true);
                    return;
                } else {
                    ((ImageView) historyActivity.binding.secondary).setVisibility(View.GONE);
                    return;
                }
            case 10:
                NoticeCardActivity noticeCardActivity = (NoticeCardActivity) this.target;
                int noticeCode = NoticeCardActivity.unusedCode;
                noticeCardActivity.finish();
                return;
            case 11:
                ServiceActivity serviceActivity = (ServiceActivity) this.target;
                int serviceCode = ServiceActivity.unusedCode;
                CharSequence text = ((ClipboardManager) App.app.getSystemService("clipboard")).getText();
                // TextUtils.isEmpty treats null and "" alike, so a clipboard with no text does
                // nothing.
                if (!TextUtils.isEmpty(text)) {
                    VideoActivity.openUrl(serviceActivity, UrlUtil.normalize(text.toString()), false);
                    return;
                }
                return;
            case 12:
                UpdateActivity updateActivity = (UpdateActivity) this.target;
                int updateCode = UpdateActivity.unusedCode;
                // The clicked view is handed on to the activity's dialog method.
                updateActivity.dialog(view);
                return;
            case 13:
                ((ThemeDialog) this.target).dialog.dismiss();
                return;
            case 14:
                DanmuSearchDialog danmuDialog = (DanmuSearchDialog) this.target;
                int danmuCode = DanmuSearchDialog.ZERO;
                String danmuApi = "";
                // The setting defaults to "{}", which skips parsing. Any other string is parsed
                // and dmsoapi is read with "" as the fallback, and a parse error leaves danmuApi
                // empty, so a malformed config behaves like no config.
                String config = SettingsManager.getString("custom_config", "{}");
                try {
                    danmuApi = !config.equals("{}") ? new JSONObject(config).optString("dmsoapi", "") : "";
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The API value is only tested for emptiness and is not part of the URL built
                // below.
                if (danmuApi.isEmpty()) {
                    ToastLogger.showToast("弹幕搜索功能未启用");
                    return;
                }
                try {
                    int sharedPort = ScanServerManager.sharedPort;
                    String url = "http://" + NullChecks.server() + ":" + sharedPort + "/danmu";
                    AlertDialog.Builder builder = new AlertDialog.Builder(danmuDialog.getContext());
                    builder.setTitle("扫描二维码搜索弹幕");
                    LinearLayout linearLayout = new LinearLayout(danmuDialog.getContext());
                    // Orientation 1 is LinearLayout.VERTICAL and gravity 1 is
                    // Gravity.CENTER_HORIZONTAL, and the color -1 is opaque white behind the image
                    // and text.
                    linearLayout.setOrientation(1);
                    linearLayout.setGravity(1);
                    linearLayout.setPadding(30, 10, 30, 30);
                    linearLayout.setBackgroundColor(-1);
                    ImageView imageView = new ImageView(danmuDialog.getContext());
                    imageView.setImageBitmap(QrCodeEncoder.encode(url, 250, 1));
                    // The image view is 250 by 250 pixels, the same 250 that is passed to encode.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(250, 250);
                    layoutParams.gravity = 1;
                    imageView.setLayoutParams(layoutParams);
                    linearLayout.addView(imageView);
                    TextView textView2 = new TextView(danmuDialog.getContext());
                    textView2.setText("或在浏览器输入:\n" + url);
                    // The color -16777216 is opaque black and gravity 17 is Gravity.CENTER.
                    textView2.setTextColor(-16777216);
                    textView2.setTextSize(13.0f);
                    textView2.setPadding(15, 20, 15, 0);
                    textView2.setGravity(17);
                    textView2.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                    textView2.setMaxLines(3);
                    // With horizontal scrolling off, the URL wraps onto at most three lines, and
                    // longer text is cut in the middle.
                    textView2.setHorizontallyScrolling(false);
                    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
                    LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(-1, -2);
                    textParams.setMargins(10, 15, 10, 0);
                    textView2.setLayoutParams(textParams);
                    linearLayout.addView(textView2);
                    builder.setView(linearLayout);
                    // Both buttons share DismissClickListener.INSTANCE, so neither carries any
                    // other action.
                    builder.setNegativeButton("关闭", DismissClickListener.INSTANCE);
                    builder.setNeutralButton("取消", DismissClickListener.INSTANCE);
                    Dialog dialog = builder.create();
                    dialog.show();
                    // The window attributes are changed only after show(). When getWindow returns
                    // null the height is left as it is, and otherwise -2 sets it to WRAP_CONTENT.
                    Window window = dialog.getWindow();
                    if (window != null) {
                        WindowManager.LayoutParams attributes = window.getAttributes();
                        attributes.height = -2;
                        window.setAttributes(attributes);
                        return;
                    }
                    return;
                } catch (Exception ex) {
                    Log.e("DanmuSearch", "显示扫码对话框失败", ex);
                    ToastLogger.showToast("显示扫码对话框失败");
                    return;
                }
            case 15:
                LoginDialog loginDialog = (LoginDialog) this.target;
                String username = loginDialog.views.username.getText().toString();
                String password = loginDialog.views.password.getText().toString();
                // The username needs at least 5 characters and the password at least 6, so a
                // 4-character username fails even with a long password.
                if (username.length() >= 5 && password.length() >= 6) {
                    // concatThree gets the username, "|" and the password, and its result is
                    // registered with a RegisterCallback on this dialog.
                    new UserApi().register(FragmentVisibilityUtils.concatThree(username, "|", password), new RegisterCallback(loginDialog));
                    return;
                } else {
                    ToastLogger.showToast("账号/密码不能小于6位");
                    return;
                }
            case 16:
                NotifyDialog notifyDialog = (NotifyDialog) this.target;
                ((HomeActivity$ExitDialog$Listener) notifyDialog.listener).this$1.this$0.finish();
                notifyDialog.dialog.dismiss();
                return;
            case 17:
                SliderDialog sliderDialog = (SliderDialog) this.target;
                // The slider's float value is truncated to an int, so 14.7 gives 14. It is read
                // twice, once for the holder and once for NullChecks.search.
                sliderDialog.holder.showDanmakuSize((int) sliderDialog.sliderHolder.slider.getValue());
                NullChecks.search((int) sliderDialog.sliderHolder.slider.getValue());
                sliderDialog.dialog.dismiss();
                return;
            case 18:
                PanelController panel = (PanelController) this.target;
                panel.onClearClicked();
                return;
            default:
                ((splice) this.target).item.sealed();
                return;
        }
    }

    /**
     * The arguments are target and then kind. The target's type is not checked here, so a mismatch
     * only shows up as a ClassCastException when the view is clicked.
     */
    public ClickListenerB(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
