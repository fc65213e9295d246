package unnamed;

import java.util.Objects;

/**
 * Runs a CallTask and reports a thrown failure to the task's listener as an error result.
 */
public final class TaskRunnable implements Runnable {
   public final CallHolder holder;
   public final CallTask task;

   public TaskRunnable(CallTask task) {
      this.task = task;
      // holder is always null here, so run() always finishes through complete().
      this.holder = null;
   }

   @Override
   public final void run() {
      Objects.requireNonNull(this.task.listener);

      try {
         this.task.execute();
      } catch (Throwable e) {
         CallResult failure = CallResult.error(this.task.request, null, e);
         this.task.listener.onResult(failure);
         return;
      }

      CallHolder holder = this.holder;
      if (holder != null) {
         CallResult.success(holder.tag, this.task.request, null);
         Objects.requireNonNull(this.task.listener);
         Objects.requireNonNull(this.task.listener);
      } else {
         this.task.complete();
      }
   }
}
