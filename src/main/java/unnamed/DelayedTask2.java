/*
 * Runnable that, when run, passes its stored key and start and end times to the owning task's
 * controller through schedule.
 */
package unnamed;

public final class DelayedTask2 implements Runnable {
   public final ConfigController.ConfigTask owner;
   public final String key;
   public final long start;
   public final long end;

   /**
    * Only stores the values; nothing is scheduled until run is called.
    */
   public DelayedTask2(ConfigController.ConfigTask owner, String key, long start, long end) {
      this.owner = owner;
      this.key = key;
      this.start = start;
      this.end = end;
   }

   @Override
   public final void run() {
      ConfigController.ConfigTask task = this.owner;
      String taskKey = this.key;
      long startTime = this.start;
      long endTime = this.end;

      ConfigController controller = task.controller;
      int marker = ObjectUtils.marker;
      controller.schedule(taskKey, startTime, endTime);
   }
}
