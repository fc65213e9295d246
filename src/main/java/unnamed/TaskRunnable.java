/*
 * Prepares a request and, once preparation succeeds, either builds a success result from a held
 * cache entry or enqueues the task's call.
 */
package unnamed;

import java.util.Objects;

/**
 * Runs a CacheOnlyPolicy and reports a thrown failure to the task's callback as an error result.
 */
public final class TaskRunnable implements Runnable {
   public final CacheEntry2 holder;
   public final CacheOnlyPolicy task;

   public TaskRunnable(CacheOnlyPolicy task) {
      this.task = task;
      this.holder = null;
   }

   @Override
   public final void run() {
      // The callback is required up front, so a null one fails before any work starts.
      Objects.requireNonNull(this.task.callback);

      try {
         // A throw here ends the run: the failure result wraps the call with a null response and
         // the throwable, goes to onFailure, and enqueueCall is skipped.
         this.task.prepareCall();
      } catch (Throwable e) {
         CallResult failure = CallResult.failure(this.task.call, null, e);
         this.task.callback.onFailure(failure);
         return;
      }

      CacheEntry2 holder = this.holder;
      if (holder != null) {
         CallResult.success(holder.data, this.task.call, null);
         Objects.requireNonNull(this.task.callback);
         Objects.requireNonNull(this.task.callback);
      } else {
         this.task.enqueueCall();
      }
   }
}
