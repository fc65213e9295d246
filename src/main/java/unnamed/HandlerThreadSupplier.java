/*
 * Guava supplier that builds a new HandlerThread on each get call, named from a fixed
 * queueing-thread prefix and the queue id; it does not start the thread.
 */
package unnamed;

import android.os.HandlerThread;

public final class HandlerThreadSupplier implements com.google.common.base.Supplier {
   public final int queueId;

   @Override
   public final Object get() {
      int id = this.queueId;
      return new HandlerThread(StringHelper.appendNumber(id, "ExoPlayer:MediaCodecQueueingThread:"));
   }

   public HandlerThreadSupplier(int queueId) {
      super();
      this.queueId = queueId;
   }
}
