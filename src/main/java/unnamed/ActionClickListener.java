/*
 * Dispatches a view click to one of many actions, chosen by the integer id given at construction.
 * Each branch casts the stored target to the type that id expects and calls into it. The
 * two-argument constructor stores any target with position 0 and no handler. The CardDialog
 * constructor forces id 20 and keeps the dialog as both target and handler. onClick switches over
 * ids 0 to 15, a nested switch in its default branch takes 16 to 20, and any other id treats the
 * target as a SourceHolder2; a target whose type does not match its id fails with a
 * ClassCastException at the cast.
 */
package unnamed;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.activity.HomeActivity;
import com.ixtevex.android.tv.ui.activity.HomeActivity$Callback$NotifyListener;
import com.ixtevex.android.tv.ui.activity.NoticeCardActivity;
import com.ixtevex.android.tv.ui.activity.PushActivity;
import com.ixtevex.android.tv.ui.activity.ServiceActivity;
import com.ixtevex.android.tv.ui.activity.VideoActivity;
import com.ixtevex.android.tv.ui.custom.CustomTitleView;

import java.util.Objects;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick, so it must agree with the runtime type of target or that
     * branch's cast throws.
     */
    public final int id;
    public final Object target;
    public final int position;
    /**
     * Set only by the CardDialog constructor and read only by branch 20.
     */
    public final CardDialog handler;

    /**
     * Generic form: id picks the branch and object is cast to that branch's type on click, while
     * position and handler keep 0 and null.
     */
    public ActionClickListener(Object object, int id) {
        this.id = id;
        this.target = object;
        this.position = 0;
        this.handler = null;
    }

    /**
     * CardDialog's digit buttons: every position takes id 20, so each click calls appendDigit.
     */
    public ActionClickListener(CardDialog handler, int n) {
        this.id = 20;
        this.target = handler;
        this.position = n;
        this.handler = handler;
    }

    @Override
    public final void onClick(View v) {
        int id = this.id;
        switch (id) {
            case 0: {
                // A settings row of media3's PlayerControlView (its SettingViewHolder). The holder's
                // adapter and list, and the control view's menus, popup and settings button, are
                // private to the libraries.
                final var t = (RecyclerView.ViewHolder) target;
                // this$0 is the synthetic outer-instance field of the inner holder class, so it is
                // looked up on the holder's own class rather than on ViewHolder.
                final var owner = (androidx.media3.ui.PlayerControlView) LibraryCalls.get(t.getClass(), t, "this$0");
                // Stays -1 unless every check below passes, and -1 falls to the final else, which
                // only dismisses the settings popup.
                int position = -1;
                // The holder gets its position only if it is bound, attached to a RecyclerView
                // that has an adapter, and bound by that same adapter; a holder at index 1 bound
                // by the current adapter yields 1.
                if (LibraryCalls.get(RecyclerView.ViewHolder.class, t, "mBindingAdapter") != null) {
                    var recyclerView = (RecyclerView) LibraryCalls.get(RecyclerView.ViewHolder.class, t, "mOwnerRecyclerView");
                    if (recyclerView != null) {
                        RecyclerView.Adapter current = recyclerView.getAdapter();
                        if (current != null) {
                            // The position lookup is private to RecyclerView, so it is invoked
                            // reflectively with the holder as its only argument.
                            var index = (Integer) LibraryCalls.invoke(RecyclerView.class, recyclerView, "getAdapterPositionInRecyclerView", new Class<?>[]{RecyclerView.ViewHolder.class}, t);
                            if (index != RecyclerView.NO_POSITION && LibraryCalls.get(RecyclerView.ViewHolder.class, t, "mBindingAdapter") == current) position = index;
                        }
                    }
                }
                RecyclerView.Adapter adapter;
                // Row 0 opens the playback-speed list and row 1 the audio-track list; any other
                // row, -1 included, dismisses the settings window and returns.
                if (position == 0) adapter = (RecyclerView.Adapter) LibraryCalls.get(androidx.media3.ui.PlayerControlView.class, owner, "playbackSpeedAdapter");
                else if (position == 1) adapter = (RecyclerView.Adapter) LibraryCalls.get(androidx.media3.ui.PlayerControlView.class, owner, "audioTrackSelectionAdapter");
                else {
                    ((android.widget.PopupWindow) LibraryCalls.get(androidx.media3.ui.PlayerControlView.class, owner, "settingsWindow")).dismiss();
                    return;
                }
                View anchor = (View) LibraryCalls.get(androidx.media3.ui.PlayerControlView.class, owner, "settingsButton");
                // displaySettingsWindow needs the settings button as its anchor, so a null button
                // fails here rather than inside the reflective call.
                Objects.requireNonNull(anchor);
                LibraryCalls.invoke(androidx.media3.ui.PlayerControlView.class, owner, "displaySettingsWindow", new Class<?>[]{RecyclerView.Adapter.class, View.class}, adapter, anchor);
                return;
            }
            case 1: {
                // Hands the clicked view to the FadeController's static fade routine together with
                // the target.
                FadeController.applyFade((FadeController) target, v);
                return;
            }
            case 2: {
                var t = (PanelController) target;
                var editText = t.editText;
                // Without an edit text nothing happens, not even onClearClicked; a null Editable
                // skips only the clear, and onClearClicked still runs.
                if (editText != null) {
                    var text = editText.getText();
                    if (text != null) text.clear();
                    t.onClearClicked();
                }
                return;
            }
            case 3: {
                ServiceActivity.device((Activity) target);
                return;
            }
            case 4: {
                var t = (PaymentDialogController) target;
                t.pay("wechat");
                // The payment method is set on the controller before submitting.
                t.submit();
                return;
            }
            case 5: {
                var t = (NoticeCardActivity) target;
                t.device();
                return;
            }
            case 6: {
                PushActivity activity = (PushActivity) target;
                // The clipboard is read through the app-wide context; TextUtils.isEmpty covers
                // null and empty text, so only real text is converted by UrlUtil.convert and
                // opened with false as the last argument.
                CharSequence text = ((ClipboardManager) App.context.getSystemService(Context.CLIPBOARD_SERVICE)).getText();
                if (!TextUtils.isEmpty(text)) {
                    VideoActivity.openUrl(activity, UrlUtil.convert(text.toString()), false);
                }
                return;
            }
            case 7: {
                ServiceActivity activity = (ServiceActivity) target;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The launching intent's tab extra picks the URL and defaults to 2 when absent;
                // the URL is opened with ACTION_VIEW by whichever app handles that URI.
                intent.setData(Uri.parse(ScanServerManager.Holder.INSTANCE.buildTabUrl(activity.getIntent().getIntExtra("tab", 2))));
                activity.startActivity(intent);
                return;
            }
            case 8: {
                // The target must in fact be a HomeActivity; the Listener cast only narrows it
                // before the HomeActivity cast.
                var t = (CustomTitleView.Listener) target;
                ((HomeActivity) t).offset();
                return;
            }
            case 9: {
                var t = (ThemeDialog) target;
                var nameText = t.binding.name.getText();
                // The name is only trimmed, while the value is trimmed and then passed through
                // trimOrEmpty; emptiness of each decides the steps below.
                String name = nameText.toString().trim();
                var valueText = t.binding.text.getText();
                var value = Assertions.trimOrEmpty(valueText.toString().trim());
                // In edit mode the entry for the text being edited is rewritten with the new value
                // and saved, before any removal below.
                if (t.editMode) {
                    var log = CrashLog.of(t.currentText, t.mode);
                    log.setValue(value);
                    log.save();
                }
                // An empty value removes the entry keyed by the current text and mode, and this
                // runs after the edit-mode save above.
                if (value.isEmpty()) CrashLog.remove(t.currentText, t.mode);
                // Without a name the result is built from value and mode alone, otherwise the name
                // is passed too; the host gets it before the dialog closes.
                if (name.isEmpty())
                    t.host.onResult(CrashLog.of(value, t.mode));
                else
                    t.host.onResult(CrashLog.of(value, name, t.mode));
                t.dialog.dismiss();
                return;
            }
            case 10: {
                var t = (DanmuSearchDialog) target;
                t.search();
                return;
            }
            case 11: {
                var t = (LoginDialog) target;
                var account = t.binding.accountInput.getText().toString();
                var password = t.binding.passwordInput.getText().toString();
                // Account needs at least 5 characters and password at least 6; a valid pair is
                // sent as one string joined by a vertical bar, so alice and secret12 become
                // alice|secret12.
                if (account.length() < 5 || password.length() < 6)
                    ToastLogger.showToast("账号/密码不能小于6位");
                else
                    t.login(account + "|" + password);
                return;
            }
            case 12: {
                var t = (NotifyDialog) target;
                var l = (HomeActivity$Callback$NotifyListener) t.listener;
                // The listener must be HomeActivity's NotifyListener, and a null listener fails
                // here before any setting is removed.
                Objects.requireNonNull(l);
                // Both stored keys are cleared before the home activity is laid out again through
                // the listener's outer-instance chain, and only then does the dialog close.
                SettingsManager.remove("adm_url");
                SettingsManager.remove("app_urls");
                l.this$1.this$0.layout();
                t.dialog.dismiss();

                return;
            }
            case 13: {
                PassDialogFragment t = (PassDialogFragment) target;
                String text = ((TextInputEditText) t.device.active).getText().toString().trim();
                // A blank trimmed entry only closes the fragment; otherwise the text is passed to
                // source before the dismiss.
                if (text.length() > 0) {
                    t.dialog.source(text);
                }
                t.dismiss();
                return;
            }
            case 14: {
                var t = (ProxyDialog) target;
                t.dialog.dismiss();
                return;
            }
            case 15: {
                var t = (RestoreDialog) target;
                t.dialog.dismiss();
                return;
            }
            // Ids 0 to 15 are handled above and 16 to 20 below. Every other id, negative ones
            // included, reaches the last default.
            default: {
                switch (id) {
                    case 16: {
                        var abstractClickHandler = ((SelectAllHolder) target).listener;
                        // checkAll receives true only when selectionMode is 3, and false for every
                        // other mode.
                        abstractClickHandler.checkAll(abstractClickHandler.selectionMode == 3);
                        return;
                    }
                    case 17: {
                        var t = (PreferenceStore) target;
                        var engine = t.engine;
                        // A present engine handles the pick itself; otherwise a system file
                        // chooser is built. In both cases entity.attachView runs afterwards.
                        if (engine != null)
                            engine.onPick(t);
                        else {
                            var mimeTypes = new String[]{"application/x-subrip", "text/x-ssa", "text/vtt", "application/ttml+xml", "text/*", "application/octet-stream"};
                            var pm = App.context.getPackageManager();
                            var product = ((UiModeManager) App.context.getSystemService(Context.UI_MODE_SERVICE)).getCurrentModeType();
                            var action = Intent.ACTION_GET_CONTENT;
                            // Documents UI is only tried outside TV devices
                            if (Configuration.UI_MODE_TYPE_TELEVISION != product && !pm.hasSystemFeature("amazon.hardware.fire_tv")) {
                                var probe = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                                probe.addCategory(Intent.CATEGORY_OPENABLE);
                                probe.setType("video/*");
                                // OPEN_DOCUMENT is chosen only when something resolves it and the
                                // device runs Android 11 (R) or later, or else has a touchscreen,
                                // lacks HDMI-CEC and is not from the one manufacturer excluded by
                                // name; otherwise GET_CONTENT stays.
                                if (probe.resolveActivity(App.context.getPackageManager()) != null && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R || pm.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN) && !pm.hasSystemFeature("android.hardware.hdmi.cec") && !Build.MANUFACTURER.equalsIgnoreCase("zidoo")))
                                    action = Intent.ACTION_OPEN_DOCUMENT;
                            }
                            var intent = new Intent(action);
                            intent.setType("*/*");
                            intent.addCategory(Intent.CATEGORY_OPENABLE);
                            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                            intent.putExtra("android.content.extra.SHOW_ADVANCED", true);
                            // The chooser is started through binder with request code 9999 only if
                            // some activity resolves the intent; otherwise nothing opens, but
                            // attachView still runs.
                            if (intent.resolveActivity(App.context.getPackageManager()) != null)
                                t.binder(Intent.createChooser(intent, ""), 9999);
                        }
                        t.entity.attachView();
                        return;
                    }
                    case 18: {
                        var t = (ServerEventDialog) target;
                        // Only closes the dialog, as branches 14 and 15 do for their dialogs.
                        t.dialog.dismiss();

                        return;
                    }
                    case 19: {
                        ((ProgressHolder) target).cancel();
                        return;
                    }
                    case 20: {
                        // Every position value takes this branch, so each click calls appendDigit.
                        CardDialog card = this.handler;
                        card.appendDigit(v);
                        return;
                    }
                    default: {
                        ((SourceHolder2) target).cipher(1);
                        return;
                    }
                }
            }
        }
    }
}
