/*
 * Runs one deferred UI action, chosen by taskId, against a payload whose type depends on that id.
 * Ids 1, 3, 4 and 5 pass a position to a list view's thread method, 2 restores a grid selection, 0
 * reports a missing video, 6 and 7 apply a stored item or position, and any other id goes to the
 * proxy listener.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;

import androidx.leanback.widget.VerticalGridView;

import com.ixtevex.android.tv.ui.custom.CustomRecyclerView;

import org.chromium.net.ProxyChangeListener;

public final class DispatchRunnable5 implements Runnable {
   public final int taskId;
   public final Object payload;

   @Override
   public final void run() {
      int taskId = this.taskId;
      int selectedIndex = 0;
      // Each case casts payload to its own type, so a taskId paired with the wrong payload fails
      // with a ClassCastException.
      switch (taskId) {
         // Hides the progress bar, then shows a toast.
         case 0:
            ((ProgressBar)((EpisodeListFetcher)this.payload).owner.binding.loadingProgress).setVisibility(View.GONE);
            ToastLogger.showToast("未找到视频详细信息");
            return;
         case 1:
            ((CustomRecyclerView)((ListPanel)this.payload).binding.firstView).thread(0);
            return;
         case 2: {
            DeviceDialog panel = (DeviceDialog)this.payload;
            // Select the first marked item, or the first item when none is marked.
            for (int index = 0; index < panel.items.size(); index++) {
               if (panel.items.get(index).selected) {
                  // With selected flags false, true, true the loop stops at index 1; with none
                  // set, selectedIndex keeps its starting 0.
                  selectedIndex = index;
                  break;
               }
            }
            ((VerticalGridView)panel.device.recyclerView).setSelectedPosition(selectedIndex);
            ((VerticalGridView)panel.device.recyclerView).postDelayed(new TaskRunnable3(panel, selectedIndex, 4), 300L);
            return;
         }
         case 3: {
            HomeDialog dialog = (HomeDialog)this.payload;
            ((CustomRecyclerView)dialog.binding.secondView).thread(dialog.state.position);
            return;
         }
         case 4:
            ((LivePanel)this.payload).binding.firstView.thread(AdController.Holder.instance.getLives().indexOf(AdController.Holder.instance.getCurrentLive()));
            return;
         case 5:
            ((CustomRecyclerView)((RenderPanel)this.payload).binding.firstView).thread(NullChecks.render());
            return;
         case 6: {
            DeferredPermit task = (DeferredPermit)this.payload;
            task.target.permit(task.item);
            return;
         }
         case 7: {
            FileChooserDialog dialog = (FileChooserDialog)this.payload;
            dialog.fileList.setSelection(dialog.selectedPosition);
            return;
         }
         default:
            ProxyChangeListener.do__4((ProxyChangeListener)this.payload);
            return;
      }
   }

   /**
    * The payload comes first and the id second, the reverse of the field order.
    */
   public DispatchRunnable5(Object payload, int taskId) {
      this.taskId = taskId;
      this.payload = payload;
   }
}
