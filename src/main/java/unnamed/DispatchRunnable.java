/*
 * Packs one deferred action into a Runnable so it can be posted to a Handler or thread and run
 * later. The integer kind picks which switch branch runs, and target and argument are cast to the
 * types that branch expects. Branches forward player, screen, DRM and selection callbacks, do
 * blocking network work such as the update check and file download, and update activities, dialogs
 * and fragments with loaded data. The kind 5 branch re-posts a new instance with kind 4 to a
 * mirror handler, so instances can chain. A kind paired with the wrong target or argument types
 * fails with ClassCastException when run.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.profileinstaller.ProfileInstallerInitializer;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.activity.HistoryActivity;
import com.ixtevex.android.tv.ui.activity.RankingActivity$Callback;
import com.ixtevex.android.tv.ui.activity.Video1Activity;
import com.ixtevex.android.tv.ui.activity.VideoActivity;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import okhttp3.Response;

import org.json.JSONObject;

/**
 * Each instance is fixed once built and one class serves every kind, so the constructor order
 * (target, argument, kind) must match what the chosen branch casts.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchRunnable(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        switch (kind) {
            case 0:
                ((androidx.core.content.res.ResourcesCompat.FontCallback) this.target).onFontRetrieved((Typeface) this.argument);
                return;
            case 1: {
                PlayerListController.PlayerListTask task = (PlayerListController.PlayerListTask) this.target;
                Pair pair = (Pair) this.argument;
                // The Pair carries an Integer key in first and the listener in second; both are
                // unpacked and handed to the controller's callback host.
                task.controller.callbackHost.dispatch((Integer) pair.first, (CallbackHost.PlayerListener) pair.second);
                return;
            }
            case 2: {
                ScreenController.ScreenTask task = (ScreenController.ScreenTask) this.target;
                CacheEntry entry = (CacheEntry) this.argument;
                Objects.requireNonNull(task);
                synchronized (entry) {
                    // empty
                }
                ScreenController screen = task.listener;
                int taskValue = TaskUtils.taskValue;
                // Tells the screen controller that the video renderer was disabled, passing along
                // the cache entry.
                screen.onVideoDisabled(entry);
                return;
            }
            case 3: {
                ScreenController.ScreenTask task = (ScreenController.ScreenTask) this.target;
                String text = (String) this.argument;
                ScreenController screen = task.listener;
                int taskValue = TaskUtils.taskValue;
                screen.onVideoDecoderReleased(text);
                return;
            }
            case 4: {
                ScreenController.ScreenTask task = (ScreenController.ScreenTask) this.target;
                SelectionController.SelectionTask selection = (SelectionController.SelectionTask) this.argument;
                ScreenController screen = task.listener;
                int taskValue = TaskUtils.taskValue;
                screen.onVideoSizeChanged(selection);
                return;
            }
            case 5: {
                SelectionController.SelectionHolder holder = (SelectionController.SelectionHolder) this.target;
                SelectionController.SelectionTask task = (SelectionController.SelectionTask) this.argument;
                // The holder is cast to the mirror subtype to reach its outer controller's screen
                // task; a holder of any other subtype fails here with ClassCastException.
                ScreenController.ScreenTask mirror = ((MirrorController.MirrorHolder) holder).this$0.screenTask;
                Handler handler = mirror.handler;
                // With no handler the size change is dropped; otherwise it is re-posted as kind 4,
                // which calls onVideoSizeChanged on that handler's thread.
                if (handler != null) {
                    handler.post(new DispatchRunnable(mirror, task, 4));
                }
                return;
            }
            case 6: {
                ProgramController.ProgramTask task = (ProgramController.ProgramTask) this.target;
                ProgramItem item = (ProgramItem) this.argument;
                ProgramController controller = task.controller;
                // A session is acquired only while prepareCount is non-zero and the task is not
                // released; a task released before this runs gets no session.
                if (controller.prepareCount != 0 && !task.released) {
                    Looper looper = controller.playbackLooper;
                    // The playback looper must already be set at this point; a null looper throws
                    // NullPointerException before any acquire.
                    Objects.requireNonNull(looper);
                    task.session = controller.acquireSession(looper, task.eventDispatcher, item, false);
                    // The task goes into the controller's preacquiredTasks only after its session
                    // field has been stored.
                    task.controller.preacquiredTasks.add(task);
                }
                return;
            }
            case 7: {
                DrmSessionEventListener.EventDispatcher holder = (DrmSessionEventListener.EventDispatcher) this.target;
                ((DrmSessionEventListener) this.argument).onDrmKeysLoaded(holder.windowIndex, holder.mediaPeriodId);
                return;
            }
            case 8: {
                UriLoader.UriCallback callback = (UriLoader.UriCallback) this.target;
                Uri uri = (Uri) this.argument;
                // The pending flag is cleared before loading, so while this load runs the callback
                // is no longer marked as waiting.
                callback.pending = false;
                callback.load(uri);
                return;
            }
            case 9: {
                NullChecks.checkNotNull(this.target);
                CallbackHost.PlayerListener listener = ScreenDefaults.defaultListener;
                throw null;
            }
            case 10: {
                FlowController.FlowTask task = (FlowController.FlowTask) this.target;
                ResultItem result = (ResultItem) this.argument;
                ResultProcessor processor = task.processor;
                Objects.requireNonNull(processor);
                // The processor must be set before this runs; a null one throws
                // NullPointerException and onSuccess is not reached.
                processor.onSuccess(result);
                return;
            }
            case 11: {
                ConfigController.ConfigTask task = (ConfigController.ConfigTask) this.target;
                CacheEntry entry = (CacheEntry) this.argument;
                ConfigController controller = task.controller;
                int taskValue = TaskUtils.taskValue;
                controller.onEntryLoaded(entry);
                return;
            }
            case 12: {
                ProfileInstallerInitializer initializer = (ProfileInstallerInitializer) this.target;
                Context context = (Context) this.argument;
                Objects.requireNonNull(initializer);
                // From API 28 an async handler on the main looper is used, so its messages are not
                // held back by synchronization barriers; older versions use a plain main-looper
                // handler.
                Handler handler = Build.VERSION.SDK_INT >= 28
                        ? Handler.createAsync(Looper.getMainLooper())
                        : new Handler(Looper.getMainLooper());
                // Math.max(1000, 1) is 1000, so nextInt returns 0 to 999 and the delay falls
                // between 5000 and 5999 ms; a draw of 250 posts after 5250 ms.
                int nextInt = new Random().nextInt(Math.max(1000, 1));
                handler.postDelayed(new ContextRunnable(context, 1), nextInt + 5000);
                return;
            }
            case 13: {
                SettingsManager settings = (SettingsManager) this.target;
                Activity activity = (Activity) this.argument;
                Objects.requireNonNull(settings);
                try {
                    // This is a blocking HTTP call, so this kind must run off the main thread; any
                    // network, body or JSON failure lands in the catch below and the check ends
                    // quietly.
                    String response = HttpClientFactory.getClient().newCall(settings.updateRequest()).execute().body().string();
                    JSONObject json = new JSONObject(response);
                    // An update is looked at only when code is 1, a data object exists and it
                    // holds upgradetext; a missing key among those read below throws
                    // JSONException, which is caught.
                    if (json.optInt("code") == 1 && json.has("data")) {
                        JSONObject data = json.getJSONObject("data");
                        if (data.has("upgradetext")) {
                            // enforce and downloadUrl are stored on settings before the versions
                            // are compared, so they change even when no update is offered.
                            settings.enforce = data.getInt("enforce");
                            data.getString("packagesize");
                            settings.downloadUrl = data.getString("downloadurl");
                            String string1 = data.getString("version");
                            String string2 = data.getString("newversion");
                            String string3 = data.getString("upgradetext");
                            // The two version strings are compared for equality only, with no
                            // ordering; any difference sets updateAvailable and posts kind 1 of
                            // DispatchRunnable2 with the new version and upgrade text through
                            // App.post.
                            if (!string1.equals(string2)) {
                                SettingsManager.updateAvailable = true;
                                App.post(new DispatchRunnable2(settings, activity, string2, string3, 1));
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 14:
                ((AdController) this.target).loadRemote((AdData) this.argument);
                return;
            case 15:
                ListUtils.sync((List) this.target, (List) this.argument);
                return;
            case 16: {
                File file = (File) this.target;
                String url = (String) this.argument;
                try {
                    if (false) {
                        throw (IOException) null;
                    } else {
                        // try-with-resources closes the response on every path, including when the
                        // write throws.
                        try (Response response = HttpClientFactory.newCall(url).execute()) {
                            // An error reply leaves the file as it is.
                            if (response.isSuccessful()) FileUtils.write(file, response.body().bytes());
                        }
                        return;
                    }
                } catch (IOException e) {
                    // Failures of the call or of the write are printed and swallowed, so the
                    // caller gets no signal.
                    e.printStackTrace();
                    return;
                }
            }
            case 17: {
                PaymentDialogController controller = (PaymentDialogController) this.target;
                Activity activity = (Activity) this.argument;
                Objects.requireNonNull(controller);
                // The service contact value is read before inflating and is put into the dialog
                // only after it has been shown.
                String service_qq = SiteConfigHolder.getInstance().getData().getSiteConfig().getService_qq();
                View view = LayoutInflater.from(activity).inflate(R.layout.dialog_payment, null, false);
                // missingId always holds the id about to be looked up, so when a lookup returns
                // null it names the absent view; if cancel is missing, missingId is R.id.cancel
                // when the checks fall through.
                int missingId = R.id.alipay;
                TextView alipay = (TextView) NullChecks.findChildViewById(view, R.id.alipay);
                if (alipay != null) {
                    missingId = R.id.cancel;
                    TextView cancel = (TextView) NullChecks.findChildViewById(view, R.id.cancel);
                    if (cancel != null) {
                        missingId = R.id.desc;
                        TextView desc = (TextView) NullChecks.findChildViewById(view, R.id.desc);
                        if (desc != null) {
                            missingId = R.id.version;
                            TextView version = (TextView) NullChecks.findChildViewById(view, R.id.version);
                            if (version != null) {
                                missingId = R.id.wechat;
                                TextView wechat = (TextView) NullChecks.findChildViewById(view, R.id.wechat);
                                if (wechat != null) {
                                    // Reached only when all five required views exist; the holder
                                    // keeps them together with the root LinearLayout.
                                    controller.views = new PaymentDialogViews((LinearLayout) view, alipay, cancel, desc, version, wechat);
                                    version.setText("请选择支付方式");
                                    controller.views.actionView.setOnClickListener(new ActionClickListener(controller, 4));
                                    controller.views.titleView.setOnClickListener(new ClickListenerB(controller, 7));
                                    controller.views.subtitleView.setOnClickListener(new OptionClickListener(controller, 4));
                                    AlertDialogBuilder builder = new AlertDialogBuilder(activity, 0).setView(controller.views.root);
                                    // Marked not cancelable, so back presses and outside taps do
                                    // not dismiss the dialog.
                                    builder.params.cancelable = false;
                                    controller.dialog = builder.create();
                                    controller.dialog.show();
                                    controller.views.valueView.setText(service_qq);
                                    return;
                                }
                            }
                        }
                    }
                }
                // Reached only when a required view is missing; the message carries the resource
                // name of that id.
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            case 18: {
                DetailController controller = (DetailController) this.target;
                DetailData data = (DetailData) this.argument;
                Objects.requireNonNull(controller);
                try {
                    // Any Throwable from loading, errors as well as exceptions, goes to
                    // onLoadFailed instead of leaving the runnable.
                    controller.load(data.getKey(), data.getSource().getUrl(), data.getFlag());
                    return;
                } catch (Throwable e) {
                    controller.onLoadFailed();
                    return;
                }
            }
            case 19: {
                HistoryController controller = (HistoryController) this.target;
                List list = (List) this.argument;
                HistoryManager historyManager = controller.activity.historyAdapter;
                // The old items are cleared and redrawn before the fetched list is set, so entries
                // shown before are not kept alongside it.
                historyManager.items.clear();
                historyManager.setShowEndIcon(false);
                historyManager.notifyDataSetChanged();
                controller.activity.historyAdapter.setItems(list);
                ToastLogger.show("获取云端记录成功");
                HistoryActivity activity = controller.activity;
                ((ImageView) activity.binding.secondary).setVisibility(activity.historyAdapter.getItemCount() <= 0 ? View.GONE : View.VISIBLE);
                ((ImageView) controller.activity.binding.secondary).setFocusable(true);
                return;
            }
            case 20: {
                RankingActivity$Callback handler = (RankingActivity$Callback) this.target;
                String message = (String) this.argument;
                Toast.makeText(handler.activity, message, Toast.LENGTH_SHORT).show();
                return;
            }
            case 21: {
                HistoryHandler handler = (HistoryHandler) this.target;
                List list = (List) this.argument;
                handler.activity.suggestAdapter.setWords(list);
                return;
            }
            case 22: {
                Video1Activity activity = (Video1Activity) this.target;
                PlayerState state = (PlayerState) this.argument;
                // Binding goes ahead only when the danmaku view exists, the activity is not
                // destroyed and both runner and handler are set; otherwise nothing changes and
                // previewShown keeps its value.
                if (activity.binding.danmaku != null && !activity.isDestroyed() && activity.runner != null && activity.handler != null) {
                    try {
                        // Releasing a danmaku view that was never started may throw; that is
                        // ignored so binding can still go ahead.
                        activity.binding.danmaku.release();
                    } catch (Exception e) {
                        // empty
                    }
                    // After release the view is prepared, shown and made visible in that order,
                    // then the preview state is recorded three ways: the shared flag, the button's
                    // activated state and the activity field.
                    activity.binding.danmaku.prepare(state, activity.handler);
                    activity.binding.danmaku.show();
                    activity.binding.danmaku.setVisibility(View.VISIBLE);
                    NullChecks.setPreviewShown(true);
                    activity.binding.controls.previewButton.setActivated(true);
                    activity.previewShown = true;
                }
                return;
            }
            case 23: {
                GbController controller = (GbController) this.target;
                String text = (String) this.argument;
                Objects.requireNonNull(controller);
                GbData gb = GbData.parse(text);
                // The parsed data replaces latest only when parsing succeeds, latest is already
                // non-null and the new version is strictly higher; version 5 over a latest of 5 is
                // ignored while 6 replaces it.
                if (gb != null && controller.state.latest != null && gb.version() > controller.state.latest.version()) {
                    controller.state.latest = gb;
                    return;
                }
                return;
            }
            case 24: {
                VideoDialogController controller = (VideoDialogController) this.target;
                List list = (List) this.argument;
                VideoActivity.onListLoadFailed(controller.activity, list);
                return;
            }
            case 25: {
                VideoPlaybackController controller = (VideoPlaybackController) this.target;
                String text = (String) this.argument;
                // The result is dropped if the activity is destroyed or finishing, since a dialog
                // then would have no live window.
                if (!controller.activity.isDestroyed() && !controller.activity.isFinishing()) {
                    ToastLogger.hideLoading();
                    // Non-null text opens the meal dialog with the user's balance; null shows a
                    // toast and finishes the activity.
                    if (text != null) {
                        VideoActivity activity = controller.activity;
                        int counter = VideoActivity.counter;
                        if (!activity.isDestroyed() && !activity.isFinishing()) {
                            String money = activity.userinfo.getMoney();
                            MealDialog dialog = new MealDialog(activity, money, text);
                            // Index 0 preselects the first entry before the dialog is displayed.
                            dialog.adapter.selectedIndex = 0;
                            dialog.display();
                        }
                    } else {
                        ToastLogger.show("获取套餐列表为空" + text);
                        controller.activity.finish();
                    }
                }
                return;
            }
            case 26: {
                SimpleHomeFragment fragment = (SimpleHomeFragment) this.target;
                WeatherData.WeatherItem[] items = (WeatherData.WeatherItem[]) this.argument;
                int counter = SimpleHomeFragment.fragmentState;
                Objects.requireNonNull(fragment);
                try {
                    // Fewer than three items, or none, shows the preview values instead of filling it
                    // in part.
                    if (items != null && items.length >= 3) {
                        TextView label1 = fragment.binding.day1Date;
                        // Each view is null-checked on its own, so an absent view is skipped while
                        // the others still get filled.
                        if (label1 != null) {
                            label1.setText(items[0].label);
                        }
                        TextView label2 = fragment.binding.day2Date;
                        if (label2 != null) {
                            label2.setText(items[1].label);
                        }
                        TextView label3 = fragment.binding.day3Date;
                        if (label3 != null) {
                            label3.setText(items[2].label);
                        }

                        TextView value1 = fragment.binding.day1Temp;
                        if (value1 != null) {
                            value1.setText(items[0].getTemperatureRange());
                        }
                        TextView value2 = fragment.binding.day2Temp;
                        if (value2 != null) {
                            value2.setText(items[1].getTemperatureRange());
                        }
                        TextView value3 = fragment.binding.day3Temp;
                        if (value3 != null) {
                            value3.setText(items[2].getTemperatureRange());
                        }

                        ImageView icon1 = fragment.binding.day1Icon;
                        if (icon1 != null) {
                            // weatherIconRes maps each day's condition to a drawable resource id.
                            icon1.setImageResource(NullChecks.weatherIconRes(items[0].condition));
                        }
                        ImageView icon2 = fragment.binding.day2Icon;
                        if (icon2 != null) {
                            icon2.setImageResource(NullChecks.weatherIconRes(items[1].condition));
                        }
                        ImageView icon3 = fragment.binding.day3Icon;
                        if (icon3 != null) {
                            icon3.setImageResource(NullChecks.weatherIconRes(items[2].condition));
                        }
                    } else {
                        fragment.updateForecastPreview();
                    }
                } catch (Exception e) {
                    // Any exception while filling the views is logged under the fragment's tag
                    // instead of reaching the thread that runs this.
                    Log.e("SimpleHomeFragment", FragmentVisibilityUtils.newBuilder("更新天气预报显示失败: ").append(e.getMessage()).toString());
                }
                return;
            }
            default: {
                NullChecks.checkNotNull(this.target);
                int flag = TaskUtils.taskValue;
                throw null;
            }
        }
    }
}
