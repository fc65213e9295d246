/*
 * Runs one of many small actions, chosen by the integer tag given at construction, against the
 * stored target object. Each case casts the target to the type it expects, so a tag paired with a
 * target of another type fails with ClassCastException. The actions span library work (emoji font
 * metadata loading, DASH manifest loading, time-bar scrubbing, carousel keylines, Room observer
 * removal) and app UI updates on activities, views and dialogs. Tags with no case, such as 1, 17,
 * negatives or anything above 28, fall into default and treat the target as a SearchCallback.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Trace;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.ui.DefaultTimeBar;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.activity.CardActivationActivity;
import com.ixtevex.android.tv.ui.activity.CastActivity;
import com.ixtevex.android.tv.ui.activity.HistoryActivity;
import com.ixtevex.android.tv.ui.activity.HomeActivity$PreviewTask;
import com.ixtevex.android.tv.ui.activity.Video1Activity$ViewTask;
import com.ixtevex.android.tv.ui.activity.VideoActivity$ViewTask;
import com.ixtevex.android.tv.ui.custom.CustomSeekView;
import com.ixtevex.android.tv.ui.custom.CustomTypeView;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;

public final class DispatchRunnable6 implements Runnable {
    /**
     * Selects the branch taken in run; it is fixed at construction, so one instance always
     * performs the same action.
     */
    public final int tag;
    /**
     * Object the chosen action works on; its required type depends entirely on the tag.
     */
    public final Object target;

    public DispatchRunnable6(Object obj, int i) {
        this.tag = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int tag = this.tag;
        int value = 0;
        switch (tag) {
            case 0:
                ((AppDelegate) this.target).invalidateOptionsMenu();
                return;
            // Emoji metadata load: it runs only while the callback goto__2 is still set, fetches
            // the font through new__3(), builds a MetadataRepo from it and reports success or
            // failure to that callback.
            case 2:
                androidx.emoji2.text.case_.if_ metadataLoader = (androidx.emoji2.text.case_.if_) this.target;
                synchronized (metadataLoader.new__3) {
                    // A null callback means nobody is waiting for the result, so the fetch is
                    // skipped entirely.
                    if (metadataLoader.goto__2 == null) {
                        return;
                    }
                }
                try {
                    androidx.core.provider.FontsContractCompat.FontInfo fontResult = metadataLoader.new__3();
                    int resultCode = fontResult.getResultCode();
                    if (resultCode == 2) {
                        synchronized (metadataLoader.new__3) {
                        }
                    }
                    // Any code other than 0 aborts here, and the outer catch turns it into an
                    // onFailed report.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    androidx.emoji2.text.MetadataRepo metadataRepo;
                    try {
                        int traceFlags = TaskUtils.taskValue;
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        androidx.emoji2.text.FontRequestEmojiCompatConfig.FontProviderHelper fontHelper = metadataLoader.for__3;
                        Context context = metadataLoader.do__4;
                        fontHelper.getClass();
                        // Both a Typeface and a memory-mapped buffer of the same font file are
                        // needed, because MetadataRepo.create reads the metadata from the buffer
                        // and pairs it with the typeface.
                        Typeface typeface = androidx.core.graphics.TypefaceCompat.createFromFontInfo(context, null, new androidx.core.provider.FontsContractCompat.FontInfo[]{fontResult}, 0);
                        ByteBuffer buffer = androidx.core.graphics.TypefaceCompatUtil.mmap(metadataLoader.do__4, null, fontResult.getUri());
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        // Every Trace.beginSection is matched by exactly one endSection on both
                        // the normal and the throwing path, keeping the trace section stack
                        // balanced.
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadataRepo = androidx.emoji2.text.MetadataRepo.create(typeface, buffer);
                        } catch (Throwable th) {
                            int flags = TaskUtils.taskValue;
                            Trace.endSection();
                            throw th;
                        }
                        Trace.endSection();
                    } catch (Throwable th) {
                        int flags = TaskUtils.taskValue;
                        Trace.endSection();
                        throw th;
                    }
                    Trace.endSection();
                    // The callback is read again under the lock because it may have been cleared
                    // while the font was being loaded.
                    synchronized (metadataLoader.new__3) {
                        androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback callback = metadataLoader.goto__2;
                        if (callback != null) {
                            callback.onLoaded(metadataRepo);
                        }
                    }
                    // if__3 runs after both success and failure, so whatever it does happens once
                    // per completed attempt.
                    metadataLoader.if__3();
                } catch (Throwable th) {
                    synchronized (metadataLoader.new__3) {
                        androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback callback = metadataLoader.goto__2;
                        if (callback != null) {
                            callback.onFailed(th);
                        }
                    }
                    metadataLoader.if__3();
                }
                return;
            case 3:
                NullChecks.checkNotNull(this.target);
                int current = TaskUtils.taskValue;
                // The font loader's retry: the load starts again (kind 2 on its own thread).
                ((androidx.emoji2.text.case_.if_) this.target).for__3();
                return;
            case 4:
                DashMediaSource dashMediaSource = (DashMediaSource) this.target;
                int runner = TaskUtils.taskValue;
                // Calls DashMediaSource's startLoadingManifest by name with no arguments through
                // LibraryCalls.invoke.
                LibraryCalls.invoke(DashMediaSource.class, dashMediaSource, "startLoadingManifest", new Class<?>[0]);
                return;
            case 5:
                ((java.util.concurrent.CompletableFuture) this.target).complete(null);
                return;
            case 6:
                TrackerHost trackerHost = (TrackerHost) this.target;
                Set<Integer> tracer = TrackerHost.tracer;
                trackerHost.module();
                return;
            case 7:
                // Countdown step: each run decrements pendingCount under the lock unless the task
                // is already done.
                CountdownTask countdown = (CountdownTask) this.target;
                synchronized (countdown.lock) {
                    if (!countdown.done) {
                        long remaining = countdown.pendingCount -= 1L;
                        // Exactly zero finishes the task; going below zero records an
                        // IllegalStateException as the failure instead. For example, 1 becomes 0
                        // and calls finish, while 0 becomes -1 and stores the failure.
                        if (remaining <= 0) {
                            if (remaining < 0) {
                                IllegalStateException illegalStateException = new IllegalStateException();
                                // Re-entering the same lock is allowed because Java monitors are
                                // reentrant.
                                synchronized (countdown.lock) {
                                    countdown.failure = illegalStateException;
                                }
                            } else {
                                countdown.finish();
                            }
                        }
                    }
                }
                return;
            case 8:
                androidx.media3.exoplayer.rtsp.case_.new__3((androidx.media3.exoplayer.rtsp.case_) this.target);
                return;
            case 9:
                MappingStore mappingStore = (MappingStore) this.target;
                Map<String, String> loader = MappingStore.loader;
                mappingStore.refresh();
                return;
            case 10:
                ResultProcessor flowController = ((FlowController.FlowTask) this.target).processor;
                flowController.getClass();
                flowController.onError();
                return;
            case 11:
                DefaultTimeBar defaultTimeBar = (DefaultTimeBar) this.target;
                int parser = TaskUtils.taskValue;
                // Calls DefaultTimeBar's stopScrubbing(false) by name through LibraryCalls.invoke.
                LibraryCalls.invoke(DefaultTimeBar.class, defaultTimeBar, "stopScrubbing", new Class<?>[]{boolean.class}, false);
                return;
            case 12:
                DelayedStarter starter = (DelayedStarter) this.target;
                // Starts the task and then schedules pendingTask 2000 ms later through the
                // starter.
                starter.task.start();
                starter.schedule(starter.pendingTask, 2000L);
                return;
            case 13:
                androidx.room.new_ observerRegistration = (androidx.room.new_) this.target;
                NullChecks.checkNotNullParameter(observerRegistration, "this$0");
                // Removes an observer from the Room tracker and lowers the per-table observer
                // counts it held.
                androidx.room.for_ tracker = observerRegistration.if__3;
                androidx.room.for_.for__2 observer = observerRegistration.try__2;
                if (observer == null) {
                    NullChecks.throwUninitializedProperty("observer");
                    throw null;
                }
                tracker.getClass();
                androidx.room.for_.new_ wrapper;
                synchronized (tracker.break__2) {
                    // Removal happens under the break__2 lock; a null wrapper means the observer
                    // was not registered and nothing else changes.
                    wrapper = tracker.break__2.remove(observer);
                }
                if (wrapper != null) {
                    androidx.room.for_.if_ counter = tracker.this__2;
                    int[] tableIds = wrapper.if__3;
                    // Works on a copy of the wrapper's table ids.
                    int[] copyOf = Arrays.copyOf(tableIds, tableIds.length);
                    counter.getClass();
                    NullChecks.checkNotNullParameter(copyOf, "tableIds");
                    int changed;
                    synchronized (counter) {
                        int index = 0;
                        changed = 0;
                        while (index < copyOf.length) {
                            int tableId = copyOf[index];
                            long[] counts = counter.do__4;
                            long count = counts[tableId];
                            counts[tableId] = count - 1;
                            int next;
                            // A count dropping from 1 to 0 marks the counter with new__3 and sets
                            // changed. For example, ids {3, 5} with counts 1 and 2 leave table 3
                            // at 0, so changed becomes 1 and try__2 runs.
                            if (count == 1) {
                                counter.new__3 = true;
                                next = 1;
                            } else {
                                next = changed;
                            }
                            index++;
                            changed = next;
                        }
                    }
                    if (changed != 0) {
                        tracker.try__2();
                        return;
                    }
                    return;
                }
                return;
            case 14:
                SignalHost signalHost = (SignalHost) this.target;
                NullChecks.checkNotNullParameter(signalHost, "this$0");
                signalHost.signal.fire();
                return;
            case 15:
                SignalClient signalClient = (SignalClient) this.target;
                NullChecks.checkNotNullParameter(signalClient, "this$0");
                signalClient.callback.fire();
                return;
            case 16:
                // Calls CarouselLayoutManager's refreshKeylineState by name on the target.
                LibraryCalls.invoke(CarouselLayoutManager.class, this.target, "refreshKeylineState", new Class<?>[0]);
                return;
            case 18:
                DanmakuController danmakuController = (DanmakuController) this.target;
                // Does nothing when no danmaku view is attached.
                if (danmakuController.danmakuView != null) {
                    // class__2 is only called when both bitmap() and the view's new__3() are true.
                    if (danmakuController.bitmap() && danmakuController.danmakuView.new__3()) {
                        danmakuController.danmakuView.class__2(danmakuController.syntax());
                    }
                    // The danmaku setting picks between catch__2 and for__3 on the view.
                    if (NullChecks.isDanmuOn()) {
                        danmakuController.danmakuView.catch__2();
                        return;
                    } else {
                        danmakuController.danmakuView.for__3();
                        return;
                    }
                }
                return;
            case 19:
                CardActivationActivity cardActivationActivity = (CardActivationActivity) this.target;
                // The label is only set when the view exists and user info is available; the
                // username follows the fixed prefix.
                if (cardActivationActivity.deviceIdView != null && UserSession.loadUserInfo() != null) {
                    cardActivationActivity.deviceIdView.setText(FragmentVisibilityUtils.startBuilder("\u8bbe\u5907ID: ").append(UserSession.loadUserInfo().getUsername())
                            .toString());
                    return;
                }
                return;
            case 20:
                ((CastActivity) this.target).finish();
                return;
            case 21:
                HistoryController historyController = (HistoryController) this.target;
                // Replaces the history list with records from GbData.
                historyController.activity.historyAdapter.setItems(GbData.loadRecords());
                ToastLogger.showToast("\u83b7\u53d6\u672c\u5730\u8bb0\u5f55\u6210\u529f");
                HistoryActivity historyActivity = historyController.activity;
                ImageView imageView = (ImageView) historyActivity.binding.secondary;
                // value stays 0 (View.VISIBLE) when the adapter has items and becomes 8
                // (View.GONE) when it is empty.
                if (historyActivity.historyAdapter.getItemCount() <= 0) {
                    value = 8;
                }
                imageView.setVisibility(value);
                ((ImageView) historyController.activity.binding.secondary).setFocusable(true);
                return;
            case 22:
                HomeActivity$PreviewTask previewTask = (HomeActivity$PreviewTask) this.target;
                // Visibility 0 is View.VISIBLE, so value becomes 1 only while the preview module
                // is shown.
                if (previewTask.this$0.binding.module.getVisibility() == 0) {
                    value = 1;
                }
                if (value != 0) {
                    // Errors while stopping playback are printed and do not prevent the views from
                    // being hidden.
                    try {
                        if (previewTask.this$0.binding.object.isPlaying()) {
                            previewTask.this$0.binding.object.stopPlayback();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    previewTask.this$0.binding.object.setVisibility(View.GONE);
                    previewTask.this$0.binding.module.setVisibility(View.GONE);
                }
                // Always posts a SwitchRunnable for the same preview task 500 ms later, whether or
                // not anything was hidden.
                App.postDelayed(new SwitchRunnable(previewTask, 22), 500L);
                return;
            case 23:
                ((Video1Activity$ViewTask) this.target).activity.binding.overlayView.setVisibility(View.GONE);
                return;
            case 24:
                ((VideoActivity$ViewTask) this.target).activity.binding.playerState.getRoot().setVisibility(View.GONE);
                return;
            case 25:
                KeyTask keyTask = (KeyTask) this.target;
                // Releases keyTask.ensure from its store.
                keyTask.store.release(keyTask.ensure);
                return;
            case 26:
                CustomSeekView customSeekView = (CustomSeekView) this.target;
                int seekFlags = CustomSeekView.flags;
                customSeekView.refresh();
                return;
            case 27:
                ((CustomTypeView) this.target).busy = false;
                return;
            case 28:
                CityPickerDialog cityPickerDialog = (CityPickerDialog) this.target;
                // With an empty list there is nothing to scroll or focus, so nothing happens.
                if (cityPickerDialog.cityAdapter.getItemCount() > 0) {
                    cityPickerDialog.cityList.scrollToPosition(0);
                    // Focus is handed to FocusTask 50 ms after the scroll is requested.
                    cityPickerDialog.cityList.postDelayed(new FocusTask(cityPickerDialog, 1), 50);
                    return;
                }
                return;
            // Search failure: hides the progress bar, shows the empty-state layout and shows a
            // retry toast.
            default:
                SearchCallback searchCallback = (SearchCallback) this.target;
                ((ProgressBar) searchCallback.dialog.binding.loadingProgress).setVisibility(View.GONE);
                ((LinearLayout) searchCallback.dialog.binding.emptyState).setVisibility(View.VISIBLE);
                ToastLogger.showToast("搜索失败，请重试");
                return;
        }
    }
}
