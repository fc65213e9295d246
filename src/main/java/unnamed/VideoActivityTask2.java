/*
 * Runs one of several actions on a VideoActivity, picked by the mode fixed at construction. Mode 0
 * binds the playback controls once the buffer flag is set. Mode 1 rebuilds the focus links between
 * the activity's grids and reattaches their adapters. Modes 2 and 3 both switch the sender into
 * buffering, and any other mode starts a group fetch handed to a VideoPlaybackController. Every
 * action reads and writes fields of the one shared activity.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.ui.activity.PlaybackCallback;
import com.ixtevex.android.tv.ui.activity.VideoActivity;

public final class VideoActivityTask2 implements Runnable {
    public final VideoActivity activity;
    /**
     * Selects the action in run: 0 and 1 are distinct, 2 and 3 behave the same, and every other
     * value falls to the default branch.
     */
    public final int mode;

    public VideoActivityTask2(VideoActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                VideoActivity activity = this.activity;
                // Binding happens once per raised flag, because the flag is cleared before binding
                // and a second run then returns early. A null walker leaves the flag set, so a
                // later run can still bind.
                if (!activity.buffer) return;
                RunnerHolder runnerHolder = activity.walker;
                if (runnerHolder == null) return;
                activity.buffer = false;
                runnerHolder.cached();
                activity.writer.bind(activity, activity.views.overlayFrame, activity.views.lockIcon, activity.views.playerView, activity.views.speedText, activity.views.durationText, activity.views.controlsBar, new PlaybackCallback(activity));
                break;
            }
            case 1: {
                int index;
                VideoActivity activity = this.activity;
                activity.format = false;
                // Index picks the focus slot set: when factory() returns 0 the index is 2, so the
                // primary and secondary ids come from focusTargetId(2) and holder(2); any other
                // value gives 4.
                if (NullChecks.factory() == 0) {
                    index = 2;
                } else {
                    index = 4;
                }
                activity.focusConfig.primaryId = activity.focusTargetId(index);
                activity.focusConfig.secondaryId = activity.holder(index);
                activity.handler.nextFocusDownId = activity.focusTargetId(1);
                activity.factory.value = activity.focusTargetId(0);
                activity.builder.controlBarId = activity.holder(3);
                // Visibility 0 is View.VISIBLE, so the package grid takes part in focus only when
                // it is shown and protect has at least one item.
                if (activity.views.packageGrid.getVisibility() == 0 && activity.protect.count() > 0) {
                    activity.builder.lockIconId = R.id.quick;
                } else {
                    activity.builder.lockIconId = activity.focusTargetId(3);
                }
                activity.helper.value = activity.holder(5);
                if (activity.views.packageGrid.getVisibility() == 0 && activity.protect.count() > 0) {
                    int nextFocusUpId;
                    // The up target goes to the episode grid if it is visible, else the private
                    // grid if that is visible, else flag; the same id is copied into
                    // loader.focusId.
                    if (activity.views.episodeGrid.getVisibility() == 0) {
                        nextFocusUpId = R.id.array;
                        activity.focusConfig.primaryId = R.id.array;
                        activity.views.packageGrid.setNextFocusUpId(R.id.array);
                    } else {
                        activity.focusConfig.primaryId = R.id.quick;
                        if (activity.views.privateGrid.getVisibility() == 0) {
                            nextFocusUpId = R.id.quality;
                            activity.views.packageGrid.setNextFocusUpId(R.id.quality);
                        } else {
                            nextFocusUpId = R.id.flag;
                            activity.views.packageGrid.setNextFocusUpId(R.id.flag);
                        }
                    }
                    activity.loader.focusId = nextFocusUpId;
                    activity.views.packageGrid.setFocusable(true);
                    activity.views.packageGrid.setNextFocusDownId(activity.focusTargetId(6));
                } else {
                    // A hidden or empty package grid loses focusability, and primary focus falls
                    // back to the index slot.
                    activity.focusConfig.primaryId = activity.focusTargetId(index);
                    activity.views.packageGrid.setFocusable(false);
                }
                activity.setGridAdapter(activity.views.source, activity.virtual);
                RecyclerView privateGrid = activity.views.privateGrid;
                WrapperHolder constructHolder = activity.handler;
                // When private__2 reports false, the handler's counter is called with 0 and its
                // current id before the remaining grids get their adapters.
                if (!privateGrid.private__2()) {
                    constructHolder.counter(0, constructHolder.currentId());
                }
                activity.setGridAdapter(activity.views.episodeGrid, activity.privateSetting);
                activity.setGridAdapter(activity.getPartGrid(), activity.finalSetting);
                activity.setGridAdapter(activity.views.continueGrid, activity.wrapper);
                break;
            }
            case 2: {
                this.activity.sender.setBuffering(true);
                break;
            }
            case 3: {
                this.activity.sender.setBuffering(true);
                break;
            }
            default: {
                VideoActivity activity = this.activity;
                int i = VideoActivity.linker;
                new UserService().fetchGroups(new VideoPlaybackController(activity));
                break;
            }
        }
    }
}
