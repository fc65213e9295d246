/*
 * Packs a selector, a target and an argument into one Runnable so that a follow-up step can be
 * handed to an executor or handler; run casts both objects to the types the selected case expects
 * and then performs that step. The steps include applying playback-info updates to a player
 * engine, swapping a render surface, notifying database observers, downloading wallpaper and
 * splash files, and refreshing search, video, payment and dialog screens. Some cases re-post work
 * as another runnable, for example case 3 through a handler and case 13, which posts case 11 of
 * this class on failure. Any state lives in the targets; the dispatcher itself holds only its
 * three final fields.
 */
package unnamed;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.media3.common.Timeline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.new_$do;
import androidx.room.new_$if;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.activity.CollectActivity;
import com.ixtevex.android.tv.ui.activity.SearchActivity;
import com.ixtevex.android.tv.ui.activity.Video1Activity;
import com.ixtevex.android.tv.ui.activity.VideoActivity;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.logging.Logger;

import okhttp3.Response;

// Runs one of several deferred actions, selected by taskId, on the given target and argument.
public final class TaskDispatcher implements Runnable {
   /**
    * Chooses the branch in run; values with no case of their own fall to default, which treats
    * target as an AdData and argument as a success message string.
    */
   public final int taskId;
   /**
    * Its runtime type must match what the chosen case casts it to, or run throws
    * ClassCastException; the same holds for argument.
    */
   public final Object target;
   public final Object argument;

   @Override
   public final void run() {
      int taskId = this.taskId;
      // Only case 0 uses this, as the flag for whether a position discontinuity is reported; it
      // starts true and is cleared when none applies.
      boolean z = true;
      switch (taskId) {
         case 0:
            PlaybackEngine engine = (PlaybackEngine)this.target;
            PlaybackWorker.InfoUpdate update = (PlaybackWorker.InfoUpdate)this.argument;
            // Each info update states how many pending operations it acknowledges. For example,
            // with 3 pending and an update that acknowledges 1, the count becomes 2, and only the
            // discontinuity and play-when-ready reasons are recorded.
            int pendingAcks = engine.pendingOperationAcks;
            engine.pendingOperationAcks = pendingAcks - update.operationAcks;
            if (update.positionDiscontinuity) {
               engine.pendingDiscontinuityReason = update.discontinuityReason;
               engine.pendingDiscontinuity = true;
            }

            if (update.hasPlayWhenReadyChangeReason) {
               engine.pendingPlayWhenReadyChangeReason = update.playWhenReadyChangeReason;
            }

            // The new playback info is applied only once every pending operation has been
            // acknowledged, so intermediate updates never overwrite state the engine is still
            // masking.
            if (pendingAcks - update.operationAcks == 0) {
               Timeline newTimeline = update.playbackInfo.timeline;
               // When the timeline goes from non-empty to empty, the masked window index and
               // position are reset to -1 and 0, since no window is left to point at.
               if (!engine.playbackInfo.timeline.isEmpty() && newTimeline.isEmpty()) {
                  engine.maskingWindowIndex = -1;
                  engine.maskingWindowPositionMs = 0L;
               }

               if (!newTimeline.isEmpty()) {
                  List timelines = Arrays.asList(((PlaylistTimeline)newTimeline).timelines);
                  // The playlist timeline must hold one child timeline per source holder; each
                  // holder then receives the child at its own index.
                  Assertions.checkState(timelines.size() == engine.mediaSourceHolders.size());

                  for(int index = 0; index < timelines.size(); ++index) {
                     ((PlaybackEngine.SourceHolder)engine.mediaSourceHolders.get(index)).timeline = (Timeline)timelines.get(index);
                  }
               }

               // The media3 unset-time value, Long.MIN_VALUE plus one, stays as the position
               // whenever no discontinuity is reported.
               long positionUs = -9223372036854775807L;
               if (engine.pendingDiscontinuity) {
                  // A pending discontinuity is dropped when the update stays in the same period
                  // and starts exactly at the engine's current position, because the position has
                  // not actually jumped.
                  if (update.playbackInfo.periodId.equals(engine.playbackInfo.periodId) && update.playbackInfo.discontinuityStartPositionUs == engine.playbackInfo.positionUs) {
                     z = false;
                  }

                  if (z) {
                     PlaybackInfo newInfo = update.playbackInfo;
                     // Ad periods and empty timelines keep the raw period start position; in every
                     // other case it is converted to a position within the enclosing window.
                     if (!newTimeline.isEmpty() && !newInfo.periodId.isAd()) {
                        long startUs = newInfo.discontinuityStartPositionUs;
                        positionUs = engine.periodPositionToWindowPosition(newTimeline, newInfo.periodId, startUs);
                     } else {
                        positionUs = update.playbackInfo.discontinuityStartPositionUs;
                     }
                  }
               } else {
                  z = false;
               }

               // The pending flag is cleared before the update is applied, and the reasons
               // gathered from earlier updates are passed along with this final one.
               engine.pendingDiscontinuity = false;
               engine.updatePlaybackInfo(update.playbackInfo, 1, engine.pendingPlayWhenReadyChangeReason, z, engine.pendingDiscontinuityReason, positionUs, -1, false);
            }
            break;
         case 1:
            ScreenController.ScreenTask screen = (ScreenController.ScreenTask)this.target;
            SelectionController.SelectionTask selection = (SelectionController.SelectionTask)this.argument;
            // Cases 1 and 2 only pass the video size selection or the codec error on to the screen
            // controller's listener.
            ScreenController controller = screen.listener;
            int sdkLevel = TaskUtils.classInit;
            controller.onVideoSizeChanged(selection);
            break;
         case 2:
            ScreenController.ScreenTask screen2 = (ScreenController.ScreenTask)this.target;
            Exception error = (Exception)this.argument;
            ScreenController controller2 = screen2.listener;
            int sdkLevel2 = TaskUtils.classInit;
            controller2.onVideoCodecError(error);
            break;
         case 3:
            SelectionController.SelectionHolder selectionHolder = (SelectionController.SelectionHolder)this.target;
            SelectionController.SelectionTask task = (SelectionController.SelectionTask)this.argument;
            // The target must be a MirrorHolder, whose outer instance supplies the screen task;
            // the selection is re-posted to that task's handler as DispatchRunnable id 4, or
            // dropped when no handler exists.
            ScreenController.ScreenTask screenTask = ((MirrorController.MirrorHolder)selectionHolder).this$0.screenTask;
            Handler handler = screenTask.handler;
            if (handler == null) {
               return;
            }

            handler.post(new DispatchRunnable(screenTask, task, 4));
            break;
         case 5:
            ConfigController.ConfigTask config = (ConfigController.ConfigTask)this.target;
            String data = (String)this.argument;
            ConfigController configController = config.controller;
            int sdkLevel3 = TaskUtils.classInit;
            configController.handleMessage(data);
            break;
         case 6:
            SurfaceTextureRenderer renderer = (SurfaceTextureRenderer)this.target;
            SurfaceTexture newTexture = (SurfaceTexture)this.argument;
            // The old texture and surface are captured first so they can be released after the
            // listeners have moved to the new surface.
            SurfaceTexture oldTexture = renderer.surfaceTexture;
            Surface oldSurface = renderer.surface;
            Surface newSurface = new Surface(newTexture);
            renderer.surfaceTexture = newTexture;
            renderer.surface = newSurface;
            // Listeners are told about the new surface only after both fields are updated, so a
            // listener that reads the renderer sees the same surface it is handed.
            Iterator listenerIterator = renderer.listeners.iterator();

            while(listenerIterator.hasNext()) {
               ((SurfaceTextureRenderer.SurfaceListener)listenerIterator.next()).onSurfaceChanged(newSurface);
            }

            // Release happens last and only for non-null old objects; on the first attach both are
            // null and nothing is released.
            if (oldTexture != null) {
               oldTexture.release();
            }

            if (oldSurface != null) {
               oldSurface.release();
            }
            break;
         case 7:
            androidx.room.new_ client = (androidx.room.new_)this.target;
            String[] tables = (String[])this.argument;
            int roomInit = new_$if.try__2;
            NullChecks.checkNotNullParameter(client, "this$0");
            NullChecks.checkNotNullParameter(tables, "$tables");
            androidx.room.for_ tracker = client.if__3;
            // The table names are copied with Arrays.copyOf, so observers receive an array
            // separate from the caller's.
            String[] tableNames = (String[])Arrays.copyOf(tables, tables.length);
            Objects.requireNonNull(tracker);
            NullChecks.checkNotNullParameter(tableNames, "tables");
            // Observers are walked while holding the lock on the observer map, so notification is
            // serialized with any other code that locks the same map.
            synchronized(tracker.break__2) {
               Iterator<Map.Entry<androidx.room.for_.for__2, androidx.room.for_.new_>> it = tracker.break__2.iterator();

               // The loop exits only through the return when the entries run out; that return ends
               // run and keeps control from falling into case 8.
               while(true) {
                  ObserverMap.EntryIterator entries = (ObserverMap.EntryIterator)it;
                  if (!entries.hasNext()) {
                     return;
                  }

                  Map.Entry entry = (Map.Entry)entries.next();
                  NullChecks.checkNotNullExpressionValue(entry, "(observer, wrapper)");
                  androidx.room.for_.for__2 observer = (androidx.room.for_.for__2)entry.getKey();
                  androidx.room.for_.new_ wrapper = (androidx.room.for_.new_)entry.getValue();
                  Objects.requireNonNull(observer);
                  // Observers of type new_$do are skipped; every other observer's wrapper is
                  // handed the table names.
                  if (!(observer instanceof new_$do)) {
                     wrapper.if__3(tableNames);
                  }
               }
            }
         case 8:
            QueryRunner queryRunner = (QueryRunner)this.target;
            String query = (String)this.argument;
            NullChecks.checkNotNullParameter(queryRunner, "this$0");
            NullChecks.checkNotNullParameter(query, "$query");
            // Only the listener's onQuery is called; the query string is null-checked but not
            // passed on.
            queryRunner.listener.onQuery();
            break;
         case 9:
            Runnable command = (Runnable)this.target;
            // If argument holds a failed Kotlin Result, that failure is rethrown here before
            // anything else in this case runs.
            kotlin.ResultKt.throwOnFailure(this.argument);
            NullChecks.checkNotNullParameter(command, "$command");
            NullChecks.checkNotNullParameter(null, "this$0");
            throw null;
         case 10:
            SerialRunner runner = (SerialRunner)this.target;
            QueuedTask queuedTask = (QueuedTask)this.argument;
            Logger logger = SerialRunner.LOGGER;
            // The queued task is handed to the serial runner's runTask.
            runner.runTask(queuedTask);
            break;
         case 11:
            AdData errorCallback = (AdData)this.target;
            // The user-facing text combines the config-fetch error string resource with the
            // throwable and is passed to the callback's error.
            String errorMessage = ToastLogger.getErrorMessage(R.string.error_config_get, (Throwable)this.argument);
            errorCallback.error(errorMessage);
            break;
         case 12:
            WallConfig wallConfig = (WallConfig)this.target;
            AdData wallCallback = (AdData)this.argument;
            wallConfig.load(wallCallback);
            break;
         case 13:
            WallConfig eventBus = (WallConfig)this.target;
            AdData callback = (AdData)this.argument;
            Objects.requireNonNull(eventBus);

            try {
               Log.d("TAG", "setWall: " + WallConfig.Loader.INSTANCE.getUrl());
               // A cached wallpaper file that exists and is non-empty is applied directly; a
               // missing or empty one triggers a download from the normalized loader URL instead.
               File wallFile = FileUtils2.getWallpaperFile(0);
               eventBus.prepare(wallFile);
               if (wallFile.exists() && wallFile.length() > 0L) {
                  WallConfig.apply(0);
               } else {
                  eventBus.download(HttpUtils.normalizeUrl(WallConfig.Loader.INSTANCE.getUrl()));
               }

               Objects.requireNonNull(callback);
               // On success the callback is notified through TaskRunnable7 id 3 via App.post, and
               // then the listener's onComplete runs.
               App.post(new TaskRunnable7(callback, 3));
               eventBus.listener.onComplete();
            } catch (Throwable e) {
               // Any failure, including one from apply or download, posts case 11 with the
               // callback and the error, then tries the download again.
               App.post(new TaskDispatcher(callback, e, 11));
               eventBus.download(HttpUtils.normalizeUrl(WallConfig.Loader.INSTANCE.getUrl()));
               e.printStackTrace();
            }
            break;
         case 14:
            CloudSync.Callback listCallback = (CloudSync.Callback)this.target;
            List items = (List)this.argument;
            listCallback.onResult(items);
            break;
         case 15:
            String url = (String)this.target;
            File splashFile = (File)this.argument;

            try {
               // Only the request uses the normalized URL; the setting stored later keeps the URL
               // exactly as given.
               String fixedUrl = HttpUtils.normalizeUrl(url);
               Response response = HttpClientFactory.newCall(fixedUrl).execute();
               // A non-successful response is closed, and the case ends without touching settings
               // or files.
               if (!response.isSuccessful()) {
                  response.close();
                  break;
               }
               // splash_is_video is true only when Content-Type begins with "video/"; a missing
               // header defaults to the empty string and gives false.
               SettingsManager.put("splash_is_video", response.header("Content-Type", "").startsWith("video/"));
               // The body is written to a sibling .tmp file first, so the existing splash is
               // deleted and replaced only when the written file is non-empty.
               File tmpFile = new File(splashFile.getAbsolutePath() + ".tmp");
               FileUtils.write(tmpFile, response.body().bytes());
               if (tmpFile.exists() && tmpFile.length() > 0L) {
                  if (splashFile.exists()) {
                     splashFile.delete();
                  }

                  tmpFile.renameTo(splashFile);
                  // The URL is recorded only after a non-empty download has gone through the
                  // rename step.
                  SettingsManager.put("last_splash_url", url);
               }
            } catch (IOException e) {
               e.printStackTrace();
               // Any I/O failure removes the splash_is_video setting.
               SettingsManager.remove("splash_is_video");
            }
            break;
         case 16:
            PaymentDialogController paymentDialogController = (PaymentDialogController)this.target;
            Activity activity = (Activity)this.argument;
            Objects.requireNonNull(paymentDialogController);
            // The activity is re-posted through App.post as DispatchRunnable id 17, which is a
            // separate class from this dispatcher's case 17.
            App.post(new DispatchRunnable(paymentDialogController, activity, 17));
            break;
         case 17:
            CollectActivity collectActivity = (CollectActivity)this.target;
            SiteConfig headerInfo = (SiteConfig)this.argument;
            int collectInit = CollectActivity.classInit;
            Objects.requireNonNull(collectActivity);

            try {
               // The search uses the collect screen's current keyword with the given site;
               // anything the search throws is discarded.
               collectActivity.viewModel.searchContent(headerInfo, collectActivity.getKeyword(), false);
            } catch (Throwable e) {
            }
            break;
         case 18:
            SearchActivity.SearchCallback searchCallback = (SearchActivity.SearchCallback)this.target;
            List suggestions = (List)this.argument;
            SearchWordAdapter suggestAdapter = searchCallback.this$0.suggestAdapter;
            // Suggestions replace the adapter's whole word list, followed by a full rebind.
            suggestAdapter.words.clear();
            suggestAdapter.words.addAll(suggestions);
            suggestAdapter.notifyDataSetChanged();
            break;
         case 19:
            VideoUrlCallback episodeCallback = (VideoUrlCallback)this.target;
            List episodes = (List)this.argument;
            Video1Activity video1Activity = episodeCallback.activity;
            // The episode row is made visible before its items are set, and an update is scheduled
            // 1000 ms later.
            video1Activity.binding.episodeLayout.setVisibility(View.VISIBLE);
            video1Activity.episodeAdapter.setItems(episodes);
            video1Activity.scheduleUpdate(1000L);
            break;
         case 20:
            Video1ActivityCallback packageCallback = (Video1ActivityCallback)this.target;
            String packages = (String)this.argument;
            // Nothing happens once the activity is finishing or destroyed, so a late result
            // neither dismisses the toast nor opens a dialog on a dead screen.
            if (!packageCallback.activity.isDestroyed() && !packageCallback.activity.isFinishing()) {
               ToastLogger.dismiss();
               // A null package list shows an empty-list toast and closes the activity; otherwise
               // the meal dialog opens with the price and with the first entry preselected.
               if (packages != null) {
                  Video1Activity payActivity = packageCallback.activity;
                  int payInit = Video1Activity.classInit;
                  if (!payActivity.isDestroyed() && !payActivity.isFinishing()) {
                     String money = payActivity.payInfo.getMoney();
                     MealDialog listDialog = new MealDialog(payActivity, money, packages);
                     listDialog.adapter.selectedIndex = 0;
                     listDialog.show();
                  }
               } else {
                  ToastLogger.show("获取套餐列表为空" + packages);
                  packageCallback.activity.finish();
               }
            }
            break;
         case 21:
            VideoActivity videoActivity = (VideoActivity)this.target;
            PlayerState parser = (PlayerState)this.argument;
            int videoInit = VideoActivity.classInit;
            Objects.requireNonNull(videoActivity);
            Log.d("DanmuSearch", "准备加载弹幕到播放器");
            // Each missing piece is logged and stops the load; they are checked in this order:
            // danmaku view, activity state, player, danmaku context.
            if (videoActivity.binding.danmakuView == null) {
               Log.e("DanmuSearch", "mBinding.danmaku 为空！");
            } else if (videoActivity.isDestroyed()) {
               Log.e("DanmuSearch", "Activity 已销毁");
            } else if (videoActivity.player == null) {
               Log.e("DanmuSearch", "mPlayers 为空！");
            } else if (videoActivity.danmakuContext == null) {
               Log.e("DanmuSearch", "mDanmakuContext 为空！");
            } else {
               try {
                  // Previous danmaku content is released first; a failure here is only logged as a
                  // warning, and loading continues.
                  videoActivity.binding.danmakuView.release();
               } catch (Exception e) {
                  Log.w("DanmuSearch", "释放弹幕失败: " + e.getMessage());
               }

               videoActivity.binding.danmakuView.prepare(parser, videoActivity.danmakuContext);
               videoActivity.binding.danmakuView.show();
               videoActivity.binding.danmakuView.setVisibility(View.VISIBLE);
               NullChecks.checkTrue(true);
               videoActivity.binding.overlayControl.danmuButton.setActivated(true);
               // Set only after the view is shown and the button activated, marking that danmaku
               // were loaded into this player.
               videoActivity.danmakuLoaded = true;
               Log.d("DanmuSearch", "弹幕加载完成，已标记防止覆盖");
            }
            break;
         case 22:
            VideoActivity videoActivity2 = (VideoActivity)this.target;
            String message = (String)this.argument;
            int videoInit2 = VideoActivity.classInit;
            // Messages that arrive after the activity is destroyed are dropped.
            if (!videoActivity2.isDestroyed()) {
               videoActivity2.handleMessage(message);
            }
            break;
         case 23:
            VideoDialogController videoDialogController = (VideoDialogController)this.target;
            List episodeList = (List)this.argument;
            // The episode list is passed to VideoActivity.onListLoaded together with the
            // controller's activity.
            VideoActivity.onListLoaded(videoDialogController.activity, episodeList);
            break;
         case 24:
            VideoPlaybackController vod = (VideoPlaybackController)this.target;
            String failMessage = (String)this.argument;
            // The failure toast and the finish happen only while the activity is still alive.
            if (!vod.activity.isDestroyed() && !vod.activity.isFinishing()) {
               ToastLogger.dismiss();
               ToastLogger.show("获取套餐列表失败" + failMessage);
               vod.activity.finish();
            }
            break;
         case 25:
            // The loading spinner is hidden, the empty state is shown and the exception's message
            // is toasted.
            DanmuSearchDialog constants = (DanmuSearchDialog)this.target;
            Exception searchError = (Exception)this.argument;
            ((ProgressBar)constants.binding.loadingProgress).setVisibility(View.GONE);
            ((LinearLayout)constants.binding.emptyState).setVisibility(View.VISIBLE);
            ToastLogger.show("搜索异常: " + searchError.getMessage());
            break;
         case 26:
            SearchCallback searchTask = (SearchCallback)this.target;
            List results = (List)this.argument;
            ((ProgressBar)searchTask.dialog.binding.loadingProgress).setVisibility(View.GONE);
            // An empty list shows the empty state, hides the result list and toasts that nothing
            // was found; otherwise the list is made visible and the adapter is given the new
            // results and refreshed.
            if (results.isEmpty()) {
               ((LinearLayout)searchTask.dialog.binding.emptyState).setVisibility(View.VISIBLE);
               ((RecyclerView)searchTask.dialog.binding.resultList).setVisibility(View.GONE);
               ToastLogger.show("未找到相关内容");
            } else {
               ((RecyclerView)searchTask.dialog.binding.resultList).setVisibility(View.VISIBLE);
               ((LinearLayout)searchTask.dialog.binding.emptyState).setVisibility(View.GONE);
               SearchResultAdapter resultAdapter = searchTask.dialog.resultAdapter;
               resultAdapter.items = results;
               resultAdapter.refresh();
            }
            break;
         case 27:
            ParseTask parseTask = (ParseTask)this.target;
            Exception parseError = (Exception)this.argument;
            // Only the exception's message reaches the callback, and getMessage may return null.
            parseTask.callback.error(parseError.getMessage());
            break;
         default:
            // Any taskId without its own case, such as 4 or 28, lands here, so such a dispatcher
            // must carry an AdData target and a String argument.
            AdData successCallback = (AdData)this.target;
            String successMessage = (String)this.argument;
            successCallback.success(successMessage);
      }

   }

   /**
    * The parameter order is target, argument, then taskId, as in new TaskDispatcher(callback, e,
    * 11).
    */
   public TaskDispatcher(Object target, Object argument, int taskId) {
      this.taskId = taskId;
      this.target = target;
      this.argument = argument;
   }
}
