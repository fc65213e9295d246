/*
 * Event for a ListenerSet that delivers one position discontinuity. The reason code and the two
 * positions are fixed at construction and replayed to each listener the set invokes.
 */
package unnamed;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class ModuleCallback implements ListenerSet.Event {
   public final int mode;
   public final Player.PositionInfo first;
   public final Player.PositionInfo second;

   public ModuleCallback(int mode, Player.PositionInfo first, Player.PositionInfo second) {
      this.mode = mode;
      this.first = first;
      this.second = second;
   }

   /**
    * The callback must be a Player.Listener or the cast throws ClassCastException.
    */
   @Override
   public final void invoke(Object callback) {
      int mode = this.mode;
      Player.PositionInfo a = this.first;
      Player.PositionInfo b = this.second;

      Player.Listener listener = (Player.Listener) callback;
      // Both overloads are called, reason-only first, so a listener overriding either form
      // receives the event; first goes in as the old position and second as the new one.
      listener.onPositionDiscontinuity(mode);
      listener.onPositionDiscontinuity(a, b, mode);
   }
}
