/*
 * When run, holds the decoder's lock while it calls flushInput, appends itself to the decoder's
 * available-output array and lets the decode loop wake.
 */
package unnamed;

public final class QueueTask extends TextOutputBuffer {
   public final ByteBufferDecoder queue;

   @Override
   public final void run() {
      synchronized(this.queue.lock) {
         this.flushInput();
         this.queue.availableOutputBuffers[this.queue.availableOutputBufferCount++] = this;
         this.queue.maybeNotifyDecodeLoop();
      }
   }

   public QueueTask(ByteBufferDecoder decoder) {
      this.queue = decoder;
   }
}
