/*
 * Boolean flag guarded by this object's monitor. signal sets it once and wakes threads waiting on
 * the monitor, and consume reads and clears it in one step. lock holds either Clock.DEFAULT or a
 * Configuration, depending on the constructor used; signaled starts false unless a constructor
 * sets it.
 */
package unnamed;

import android.content.res.Configuration;

public final class WakeFlag {
   public boolean signaled;
   public Object lock;

   public WakeFlag(int i) {
      this.initChecked(i);
   }

   public WakeFlag() {
      this.initDefaults();
   }

   public WakeFlag(boolean initialState) {
      super();
      this.signaled = initialState;
   }

   public WakeFlag(boolean initialState, Configuration config) {
      super();
      CommonUtils.checkNotNullParameter(config, "newConfig");
      this.signaled = initialState;
      this.lock = config;
   }

   public final synchronized boolean consume() {
      // Read and cleared under the same lock, so each signal is seen by at most one consume.
      boolean was = this.signaled;
      this.signaled = false;
      return was;
   }

   public final synchronized boolean signal() {
      // A repeat signal before a consume returns false and wakes no one.
      if (this.signaled) {
         return false;
      } else {
         this.signaled = true;
         ((Object) this).notifyAll();
         return true;
      }
   }

   private void initChecked(int resId) {
      // A value of 2 leaves lock null; any other value stores the default clock.
      if (resId == 2) {
         return;
      }
      this.initDefaults();
   }

   private void initDefaults() {
      androidx.media3.common.util.Clock lock = androidx.media3.common.util.Clock.DEFAULT;
      this.lock = lock;
   }
}
