/*
 * Runs one of many small actions, chosen by an integer task id, against a single target object
 * supplied at construction. The caller picks the id and passes a target of the type that case
 * expects, then posts the runnable to a handler or executor. run() casts the target for the
 * selected case, so a target of the wrong type fails with a ClassCastException. The actions
 * include UI updates on activities and views, releasing surfaces and threads, lifecycle event
 * dispatch, and a network fetch that caches advertisement data in settings.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.RemoteException;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;

import com.google.gson.Gson;
import com.google.net.cronet.okhttptransport.CronetInterceptor;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.activity.CardActivationActivity;
import com.ixtevex.android.tv.ui.activity.CastActivity;
import com.ixtevex.android.tv.ui.activity.HomeActivity;
import com.ixtevex.android.tv.ui.activity.LiveActivity;
import com.ixtevex.android.tv.ui.activity.RankingActivity$Callback;
import com.ixtevex.android.tv.ui.activity.Video1Activity$Callback;
import com.ixtevex.android.tv.ui.activity.VodActivity;

import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Each instance pairs one target with one task id, and both fields are final, so a given runnable
 * always performs the same action each time it is run.
 */
public final class DispatchRunnable3 implements Runnable {

    public final int taskId;
    public final Object target;

    public DispatchRunnable3(Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public final void run() {
        // Ids with no case of their own are handled by the default branch, which shares case 20
        // and treats the target as a PendingCall.
        int id = this.taskId;
        // Starts at 1 and is set to 0 on any failure in the reflective relaunch path below API 28;
        // a value of 0 makes that path fall back to a plain recreate().
        int success = 1;
        Object obj = this.target;
        switch (id) {
            case 0:
                // androidx.activity.FullyDrawnReporter's posted report, private to it.
                LibraryCalls.invoke(androidx.activity.FullyDrawnReporter.class, null, "reportRunnable$lambda$2", new Class<?>[]{androidx.activity.FullyDrawnReporter.class}, (androidx.activity.FullyDrawnReporter) obj);
                return;
            case 1:
                ((Toolbar) obj).showOverflowMenu();
                return;
            case 2:
                ((PendingUpdate) obj).apply();
                return;
            case 3:
                // An activity that is already finishing is skipped entirely, and no recreate is
                // attempted.
                Activity activity = (Activity) obj;
                if (!activity.isFinishing()) {
                    // Read to make sure the reflection lookups are initialised
                    Class<?> activityThreadClass = ActivityRestarter.activityThreadClass;
                    // On API 28 and above, reflection is skipped and recreate() is called
                    // directly; below that, the code first tries a relaunch through the activity
                    // thread obtained by reflection.
                    if (Build.VERSION.SDK_INT < 28) {
                        // The reflective path requires the relaunch method whenever
                        // needsRelaunchCall() is true, plus at least one of the two stop methods;
                        // otherwise success becomes 0.
                        if ((!ActivityRestarter.needsRelaunchCall() || ActivityRestarter.relaunchMethod != null)
                                && (ActivityRestarter.stopMethod != null || ActivityRestarter.legacyStopMethod != null)) {
                            try {
                                Object token = ActivityRestarter.tokenField.get(activity);
                                if (token != null) {
                                    Object activityThread = ActivityRestarter.mainThreadField.get(activity);
                                    if (activityThread != null) {
                                        Application application = activity.getApplication();
                                        // The watcher is registered before the relaunch so it
                                        // receives the lifecycle callbacks it produces, and the
                                        // AssignTask posted to the main handler gives it the
                                        // activity token.
                                        ActivityRestarter.LifecycleWatcher watcher = new ActivityRestarter.LifecycleWatcher(activity);
                                        application.registerActivityLifecycleCallbacks(watcher);
                                        Handler handler = ActivityRestarter.mainHandler;
                                        handler.post(new AssignTask(watcher, token));
                                        try {
                                            if (ActivityRestarter.needsRelaunchCall()) {
                                                // The nine arguments follow the reflected relaunch
                                                // signature: the token first, then nulls, a zero and
                                                // false flags.
                                                ActivityRestarter.relaunchMethod.invoke(activityThread, new Object[]{token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE});
                                            } else {
                                                activity.recreate();
                                            }
                                        } catch (Throwable e) {
                                            // On failure the watcher is still unregistered through
                                            // a post before the error is rethrown; the outer catch
                                            // turns that rethrow into success = 0, so recreate()
                                            // runs as a fallback.
                                            ActivityRestarter.mainHandler.post(new UnregisterCallbacksTask(application, watcher));
                                            throw e;
                                        }
                                        // Unregistering is posted rather than done inline, so on
                                        // the same handler it runs after the AssignTask queued
                                        // earlier.
                                        handler.post(new UnregisterCallbacksTask(application, watcher));
                                    } else {
                                        success = 0;
                                    }
                                } else {
                                    success = 0;
                                }
                            } catch (Throwable unused) {
                                success = 0;
                            }
                        } else {
                            success = 0;
                        }
                        // Every failure route ends here with a plain recreate(): a null token, a
                        // null activity thread, missing methods or a thrown exception.
                        if (success == 0) {
                            activity.recreate();
                        }
                    } else {
                        activity.recreate();
                    }
                }
                return;
            case 4:
                androidx.lifecycle.final_ owner = (androidx.lifecycle.final_) obj;
                androidx.lifecycle.final_.if_ companion = androidx.lifecycle.final_.throws__2;
                NullChecks.checkNotNullParameter(owner, "this$0");
                // ON_PAUSE is sent only when const__2 is zero, and false__2 records that it was
                // sent; ON_STOP additionally needs final__2 to be zero and that flag to be set,
                // and native__2 then marks the stop.
                if (owner.const__2 == 0) {
                    owner.false__2 = true;
                    owner.return__2.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_PAUSE);
                }
                if (owner.final__2 == 0 && owner.false__2) {
                    owner.return__2.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP);
                    owner.native__2 = true;
                }
                return;
            case 5:
                PlaybackEventCollector collector = (PlaybackEventCollector) obj;
                target.CipherListener listener = collector.createListener();
                // Event 1028 is sent to the new listener with a TargetCallback, and the listener
                // set is released only after that send.
                collector.sendEvent(listener, 1028, new TargetCallback(listener, 1));
                collector.listeners.release();
                return;
            case 6:
                ((TaskQueue.Entry) obj).finish();
                return;
            case 7:
                androidx.media3.exoplayer.rtsp.case_.new__3((androidx.media3.exoplayer.rtsp.case_) obj);
                return;
            case 8:
                ((HandlerThread) obj).quit();
                return;
            case 9:
                SsMediaSource ssMediaSource = (SsMediaSource) obj;
                int ignoredState = TaskUtils.taskValue;
                LibraryCalls.invoke(SsMediaSource.class, ssMediaSource, "startLoadingManifest", new Class<?>[0]);
                return;
            case 10:
                ((CompletionFlag) obj).done = true;
                return;
            case 11:
                VideoSurfaceHolder holder = (VideoSurfaceHolder) obj;
                Surface surface = holder.surface;
                if (surface != null) {
                    // Listeners are notified only when a surface exists, and they are notified
                    // before the texture and surface are released.
                    for (VideoSurfaceHolder.SurfaceListener surfaceListener : holder.listeners) {
                        surfaceListener.invoke();
                    }
                }
                SurfaceTexture surfaceTexture = holder.surfaceTexture;
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                // Both fields are cleared after release, so a second run finds them null and
                // releases nothing twice.
                holder.surfaceTexture = null;
                holder.surface = null;
                return;
            case 12:
                NullChecks.checkNotNull(obj);
                NullChecks.checkNotNullParameter(null, "this$0");
                throw null;
            case 13:
                androidx.room.new_ invalidationClient = (androidx.room.new_) obj;
                NullChecks.checkNotNullParameter(invalidationClient, "this$0");
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    // Registration happens only while the service reference is non-null; the value
                    // returned by registerCallback is stored in new__3, and the observer must
                    // already be set or an uninitialised-property error is thrown.
                    androidx.room.IMultiInstanceInvalidationService service = invalidationClient.case__3;
                    if (service != null) {
                        invalidationClient.new__3 = service.registerCallback(invalidationClient.else__2, invalidationClient.do__4);
                        androidx.room.for_ tracker = invalidationClient.if__3;
                        androidx.room.for_.for__2 observer = invalidationClient.try__2;
                        if (observer != null) {
                            tracker.do__4(observer);
                        } else {
                            NullChecks.throwUninitializedProperty("observer");
                            throw null;
                        }
                    }
                    return;
                } catch (RemoteException e) {
                    Log.w("ROOM", "Cannot register multi-instance invalidation callback", e);
                    return;
                }
            case 14:
                ScheduledWork work = (ScheduledWork) obj;
                NullChecks.checkNotNullParameter(work, "this$0");
                work.callback.execute();
                return;
            case 15:
                ((RefreshController) obj).refresh();
                return;
            case 16:
                LibraryCalls.invoke(CronetInterceptor.class, (CronetInterceptor) obj, "lambda$new$0", new Class<?>[0]);
                return;
            case 17:
                App app = (App) obj;
                App instance = App.instance;
                Objects.requireNonNull(app);
                try {
                    // The URL is the advertisement list path with the app id appended as the appid
                    // query parameter, and the response body is read fully into a string.
                    String body = HttpClientFactory.newCall(HttpUtils.buildUrl("/api/advertisement/getList") + "?appid=" + HttpUtils.getAppId()).execute().body().string();
                    String str;
                    try {
                        JSONObject json = new JSONObject(body);
                        // Any status other than 1 clears the cached advertisement_data and stops;
                        // a missing status defaults to 0 and counts as a failure.
                        if (json.optInt("status", 0) != 1) {
                            SettingsManager.remove("advertisement_data");
                            return;
                        }
                        String data = json.getString("data");
                        String version = json.getString("version");
                        String build = json.getString("build");
                        long token = json.getLong("token");
                        // The data, version, build and token fields are combined by
                        // buildSignedData into a JSON string that replaces data, so the Gson parse
                        // below sees data as an object rather than a string.
                        String decoded = AppConstants.buildSignedData(data, version, build, token);
                        json.put("data", new JSONObject(decoded));
                        str = json.toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                        SettingsManager.remove("advertisement_data");
                        return;
                    }
                    AdResponse response = new Gson().fromJson(str, AdResponse.class);
                    if (response == null) {
                        return;
                    }
                    // Only a status of 1 with non-null data is stored, serialised with the app's
                    // own Gson instance; any other parsed result removes the cache entry.
                    if (response.getStatus() == 1 && response.getData() != null) {
                        SettingsManager.put("advertisement_data", app.gson.toJson(response.getData()));
                        return;
                    }
                    SettingsManager.remove("advertisement_data");
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 18:
                Objects.requireNonNull((AdController) obj);
                // boot_live is stored as false before LiveActivity starts, using the application
                // instance as its context.
                PreferenceUtils.putValue("boot_live", Boolean.FALSE);
                LiveActivity.start(App.instance);
                return;
            case 19:
                ScaleRenderer.update((List) obj);
                return;
            case 20:
            default:
                // The stored handler receives the stored argument, so the call's outcome depends
                // entirely on what the PendingCall was built with.
                PendingCall call = (PendingCall) obj;
                call.handler.handle(call.argument);
                return;
            case 21:
                // Only the exception's message is shown; a null message is passed to ToastLogger
                // as it is.
                ToastLogger.show(((Exception) obj).getMessage());
                return;
            case 22:
                TextView textView = ((CardActivationActivity) obj).deviceIdView;
                if (textView != null) {
                    // Shows placeholder text while the device ID loads; if the view is still null,
                    // nothing happens.
                    textView.setText("设备ID: 加载中...");
                    return;
                }
                return;
            case 23:
                CardActivationActivity activationActivity = (CardActivationActivity) ((RegisterCallback) obj).target;
                int requestCode = CardActivationActivity.initialPosition;
                Objects.requireNonNull(activationActivity);
                // The user list result is delivered to a CardActivationCallback bound to this
                // activity.
                new UserApi().fetchUsers(new CardActivationCallback(activationActivity));
                return;
            case 24:
                CastActivity castActivity = (CastActivity) obj;
                NullChecks.checkNotNull(((LazyValue) castActivity.binding.viewModel).value);
                // The view model value must be non-null; hideTask then runs about 800 ms later
                // through App.postDelayed.
                App.postDelayed(castActivity.hideTask, 800L);
                return;
            case 25:
                HomeActivity homeActivity = ((HomeStartupHandler) obj).activity;
                int focusIndex = HomeActivity.focusIndex;
                // Selects index 1, the second row of the content list.
                homeActivity.getBinding().content.list.setSelection(1);
                return;
            case 26:
                // Shows a short toast telling the user that the data format is not supported.
                Toast.makeText(((RankingActivity$Callback) obj).activity, "数据格式不支持", Toast.LENGTH_SHORT).show();
                return;
            case 27:
                ((Video1Activity$Callback) obj).val$owner.binding.progress.setVisibility(View.GONE);
                return;
            case 28:
                ((VodActivity) obj).loading = false;
                return;
        }
    }
}
