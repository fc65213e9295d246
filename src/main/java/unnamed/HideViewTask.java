/*
 * Runnable that hides the given layout by setting it to GONE.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.ixtevex.android.tv.ui.activity.Video1Activity;
import com.ixtevex.android.tv.ui.activity.VideoActivity;

public final class HideViewTask implements Runnable {
   public final LinearLayout layout;
   public final int which;

   public HideViewTask(LinearLayout layout, int which) {
      this.which = which;
      this.layout = layout;
   }

   @Override
   public final void run() {
      // Both branches set the layout to GONE; which only picks the branch, with 0 taking the first
      // one and any other value the default.
      switch(this.which) {
      case 0:
         View view = this.layout;
         int marker = Video1Activity.marker;
         view.setVisibility(View.GONE);
         return;
      default:
         View target = this.layout;
         int activityMarker = VideoActivity.marker;
         target.setVisibility(View.GONE);
      }
   }
}
