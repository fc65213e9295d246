/*
 * Runnable that performs one of four small actions on a VideoActivity, chosen by action: 0 marks
 * the sender transient, 1 calls hideOverlay(true), 2 schedules on the panel and then calls
 * hideOverlay(), and any other value hides the panel's overlay view.
 */
package unnamed;

import android.view.View;

import com.ixtevex.android.tv.ui.activity.VideoActivity;

public final class VideoActivityTask implements Runnable {
   public final VideoActivity activity;
   public final int action;

   public VideoActivityTask(VideoActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void run() {
      switch(this.action) {
      case 0:
         this.activity.sender.setTransient(true);
         return;
      case 1:
         VideoActivity pickerActivity = this.activity;
         int marker = VideoActivity.marker;
         pickerActivity.hideOverlay(true);
         return;
      case 2:
         VideoActivity branchActivity = this.activity;
         // Schedules 3 on the panel before hideOverlay runs.
         branchActivity.panel.scheduler.schedule(3);
         branchActivity.hideOverlay();
         return;
      default:
         View overlay = this.activity.panel.overlayView;
         // The overlay view can be null, in which case nothing happens.
         if (overlay != null) {
            overlay.setVisibility(View.GONE);
         }

      }
   }
}
