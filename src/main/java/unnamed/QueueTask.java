package unnamed;

public final class QueueTask extends ResponseType {
   public final ByteBufferDecoder queue;

   @Override
   public final void run() {
      // Flushing and returning this task to availableBuffers happen under the queue lock, so the
      // slot and count change together.
      synchronized(this.queue.lock) {
         this.flushInput();
         this.queue.availableBuffers[this.queue.availableCount++] = this;
         this.queue.maybeNotify();
      }
   }

   public QueueTask(ByteBufferDecoder decoder) {
      this.queue = decoder;
   }
}
