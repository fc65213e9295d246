/*
 * Runnable that holds a track id, position and duration captured at construction. When run, it
 * passes them to onDroppedFrames on the controller reached through the screen task's listener
 * field.
 */
package unnamed;

public final class ImportTask implements Runnable {
   public final ScreenController.ScreenTask holder;
   public final int trackId;
   public final long positionUs;
   public final long durationUs;

   @Override
   public final void run() {
      ScreenController controller = this.holder.listener;
      int version = TaskUtils.VERSION;
      controller.onDroppedFrames(this.trackId, this.positionUs, this.durationUs);
   }

   public ImportTask(ScreenController.ScreenTask screen, int track, long position, long duration) {
      this.holder = screen;
      this.trackId = track;
      this.positionUs = position;
      this.durationUs = duration;
   }
}
