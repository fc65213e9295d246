/*
 * Routes callbacks from many unrelated interfaces to one stored target object, with kind choosing
 * the behavior where a method has several branches. Each method that uses target casts it to the
 * type it needs, so an instance only works through the interfaces that match the target it was
 * built with; a mismatched call throws ClassCastException. handleResult and invoke switch on kind,
 * and onResult forwards to handleResult. The result handlers update screens: a home detail, the
 * live channel list with its restored position and width, or a fragment's collected results.
 */
package unnamed;

import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.db.AppDatabase;
import com.ixtevex.android.tv.ui.activity.HomeActivity;
import com.ixtevex.android.tv.ui.activity.LiveActivity;
import com.ixtevex.android.tv.ui.activity.SettingActivity;
import com.ixtevex.android.tv.ui.activity.Video1Activity;
import com.ixtevex.android.tv.ui.activity.VideoActivity;
import com.ixtevex.android.tv.ui.custom.CustomLiveListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.ContextAction;
import org.mozilla.javascript.tools.shell.Global;

public final class ChunkListener
      implements Callbacks3.Action,
      Adaptable,
      androidx.media3.exoplayer.rtsp.if_.do_,
      BandcampService.DisplayWatcher.Listener,
      TreeVisitor,
      AuthResultListener,
      ResultHandler,
      FocusConfig.LinkListener,
      FileChooserDialog.FileSelectedListener,
      ValueConsumer,
      ContextAction {
    /**
     * Chooses the branch in handleResult (8 home, 9 live, anything else collect) and in invoke (0
     * repeat mode, 1 timeline, anything else playback parameters); none of the other methods read
     * it.
     */
    public final int kind;
    /**
     * Receiver or argument for every callback; its required type depends on which interface method
     * is called and, for the switched methods, on kind.
     */
    public final Object target;

    @Override
    public final void accept(Object obj) {
        ((ResultCollector.OutputBuffer) target).add((CueList) obj);
    }

    @Override
    public final void appendText(DomNode node, int i) {
        // Appends the node's text to the StringBuilder held in target; the int argument is not
        // used.
        Element.appendNodeText(node, (StringBuilder) target);
    }

    @Override
    public final void onResult(Object obj) {
        handleResult(obj);
    }

    @Override
    public final void handleResult(Object obj) {
        switch (this.kind) {
          case 8:
            HomeActivity homeActivity = (HomeActivity) this.target;
            // Stores the detail on the activity before showing it, so the field matches what is on
            // screen.
            homeActivity.showDetail(homeActivity.detail = (DetailData) obj);
            return;
          case 9:
            LiveActivity liveActivity = (LiveActivity) this.target;
            EmptyResult emptyResult = (EmptyResult) obj;
            int i2 = LiveActivity.FLAGS;
            liveActivity.hideProgress();
            // The adapter list starts with a keep group at index 0, labelled from a string
            // resource; hidden groups go to the activity's own hidden list and are left out of the
            // adapter.
            ArrayList arrayList = new ArrayList();
            arrayList.add(new GroupItem(Dimens.getString(R.string.keep), false));
            for (GroupItem group : emptyResult.getGroups()) {
              (group.isHidden() ? liveActivity.hiddenGroups : arrayList).add(group);
            }
            liveActivity.groupAdapter.setItems(arrayList);
            AdController config = AdController.Holder.instance;
            ArrayList arrayList2 = new ArrayList();
            // Collects the key of every saved keep entry; a channel in any group whose isKeep() is
            // false and whose name matches one of these keys is also added to the group at index
            // 0, so one channel can appear in two groups.
            Iterator it = AppDatabase.get().getKeepDao().getAll().iterator();
            while (it.hasNext()) {
              arrayList2.add(((ListUtils) it.next()).getKey());
            }
            Iterator it2 = arrayList.iterator();
            while (it2.hasNext()) {
              GroupItem group2 = (GroupItem) it2.next();
              if (!group2.isKeep()) {
                for (ErrorResult2 errorResult : group2.getChannels()) {
                  if (arrayList2.contains(errorResult.getName())) {
                    ((GroupItem) arrayList.get(0)).add(errorResult);
                  }
                }
              }
            }
            // The preference holds fields joined by @@@: source name, group name, channel name,
            // then a URL; fewer than 4 parts, or a source name other than the current one, skips
            // the restore.
            String[] strArrSplit = PreferenceUtils.getStringOrEmpty("keep").split("@@@");
            // Restores the saved group and channel position, falling back to the first real group
            int[] iArr = null;
            if (strArrSplit.length >= 4 && config.getSource().getName().equals(strArrSplit[0])) {
              for (int i3 = 0; i3 < arrayList.size(); i3++) {
                GroupItem group3 = (GroupItem) arrayList.get(i3);
                if (group3.getName().equals(strArrSplit[1])) {
                  int iLastIndexOf = group3.getChannels().lastIndexOf(new ErrorResult2(strArrSplit[2]));
                  if (iLastIndexOf != -1 && strArrSplit.length == 4) {
                    ErrorResult2 channel = (ErrorResult2) group3.getChannels().get(iLastIndexOf);
                    channel.setLine(channel.getUrls().indexOf(strArrSplit[3]));
                  }
                  if (iLastIndexOf != -1) {
                    iArr = new int[]{i3, iLastIndexOf};
                    break;
                  }
                }
              }
            }
            if (iArr == null) {
              // Index 1 is the first group after the keep group.
              iArr = new int[]{1, 0};
            }
            liveActivity.setPosition(iArr);
            // Widens the list to fit the longest group name, hidden groups included, measured at
            // 16 sp (TypedValue unit 2), plus 50 dp, capped at 200 dp; the stored width only grows
            // because it keeps its earlier maximum. Example: a widest name of 120 px with 50 dp
            // equal to 75 px gives 195 px unless 200 dp is smaller.
            int iDpToPx = Dimens.dpToPx(50);
            for (GroupItem group4 : emptyResult.getGroups()) {
              String strName = group4.getName();
              Paint paint = new Paint();
              paint.setTextSize(
                    (int) TypedValue.applyDimension(
                          2, 16.0f, Dimens.getDisplayMetrics2()));
              emptyResult.width =
                    Math.max(emptyResult.width, (int) paint.measureText(strName));
            }
            ViewGroup.LayoutParams layoutParams =
                  ((CustomLiveListView) liveActivity.binding.liveList).getLayoutParams();
            // A stored width of zero collapses the list to zero width and hides the overlay.
            layoutParams.width =
                  emptyResult.width == 0
                        ? 0
                        : Math.min(emptyResult.width + iDpToPx, Dimens.dpToPx(200));
            liveActivity.binding.overlay.setVisibility(
                  emptyResult.width == 0 ? View.GONE : View.VISIBLE);
            return;
          default:
            // Keeps the detail in the fragment's result store and shows its videos.
            CollectFragment collectFragment = (CollectFragment) this.target;
            DetailData detailData = (DetailData) obj;
            collectFragment.resultStore.add(detailData);
            collectFragment.showResults(detailData.getVideos());
            return;
        }
    }

    @Override
    public final void invoke(Object obj) {
        // Calls one listener method on obj, passing target as the new state; obj must be a
        // PlayerEvents.AnalyticsListener for every kind.
        switch (this.kind) {
          case 0:
            ((PlayerEvents.AnalyticsListener) obj).onRepeatModeChanged((RepeatModeState) target);
            return;
          case 1:
            ((PlayerEvents.AnalyticsListener) obj)
                  .onTimelineChanged((TimelineState) target);
            return;
          default:
            ((PlayerEvents.AnalyticsListener) obj).onPlaybackParametersChanged((List) target);
            return;
        }
    }

    public final void onFileSelected(File file) {
        FilePickerLauncher filePickerLauncher = (FilePickerLauncher) this.target;
        // Hands the chosen file to the callback first, then dismisses the chooser dialog and calls
        // config() on the controller, each of these last two steps skipped when its field is null.
        filePickerLauncher.callback.onFileChosen(MediaEntry.fromPath(file.getAbsolutePath()));
        FileChooserDialog chooser = filePickerLauncher.chooser;
        if (chooser != null) {
            chooser.dialog.dismiss();
        }
        PreferenceStore controller = filePickerLauncher.controller;
        if (controller != null) {
            controller.config();
        }
    }

    @Override
    public final Object run(Context context) {
        ((Global) target).init(context);
        return null;
    }

    @Override
    public final void onSettingsChanged(
          boolean z, List list, List list2) {
        SettingActivity settingActivity = (SettingActivity) this.target;
        int i = SettingActivity.FLAGS;
        Objects.requireNonNull(settingActivity);
        // Ignores the change details and runs a BackupRestoreTask, built with a CacheSizeUpdater
        // for the activity and the argument 2, on the app's executor.
        App.execute(
              new BackupRestoreTask(new CacheSizeUpdater(settingActivity), 2));
    }

    @Override
    public final void onSpanReady(DomNode node, int i) {
    }

    @Override
    public final void onPlaybackInfo(LinkItem linkItem) {
        LinkDialog linkDialog = (LinkDialog) this.target;
        int i = LinkDialog.FLAGS;
        // A link is skipped only when the dialog is in restricted mode and the link is hidden;
        // other links go to whichever of the two video activities hosts the dialog, and any other
        // host gets nothing.
        if (!linkDialog.isRestrictedMode() || !linkItem.hiddenFlag) {
            ActivityContext activityContext = linkDialog.activity;
            if (activityContext instanceof VideoActivity) {
                ((VideoActivity) activityContext).onLinkSelected(linkItem);
            } else if (activityContext instanceof Video1Activity) {
                ((Video1Activity) activityContext).onLinkSelected(linkItem);
            }
        }
        // Runs whether or not the link was forwarded.
        linkDialog.config();
    }

    public ChunkListener(Object obj, int i) {
        kind = i;
        target = obj;
    }

    public final void updateRefreshRate(Display display) {
        BandcampService bandcampService = (BandcampService) target;
        Objects.requireNonNull(bandcampService);
        long adjustedNs;
        if (display != null) {
            // The frame interval in nanoseconds is 1e9 divided by the refresh rate, truncated to a
            // long, and the adjusted value is 80% of it in integer math. Example: 60 Hz gives
            // 16666666 ns and 13333332 ns.
            adjustedNs =
                  (bandcampService.refreshIntervalNs = (long) (1.0E9d / ((double) display.getRefreshRate())))
                        * 80L / 100L;
        } else {
            LogUtil.w("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            // Without a display both fields get the same large negative value.
            adjustedNs = -9223372036854775807L;
            bandcampService.refreshIntervalNs = -9223372036854775807L;
        }
        bandcampService.adjustedIntervalNs = adjustedNs;
    }
}
