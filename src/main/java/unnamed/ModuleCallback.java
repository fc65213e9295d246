package unnamed;

public final class ModuleCallback implements ListenerGroup.Callback2 {
   public final int mode;
   public final PlaybackState.Position first;
   public final PlaybackState.Position second;

   public ModuleCallback(int mode, PlaybackState.Position first, PlaybackState.Position second) {
      this.mode = mode;
      this.first = first;
      this.second = second;
   }

   /**
    * The callback must be a PlaybackState.Listener or the cast throws ClassCastException.
    */
   @Override
   public final void invoke(Object callback) {
      int mode = this.mode;
      PlaybackState.Position a = this.first;
      PlaybackState.Position b = this.second;

      PlaybackState.Listener listener = (PlaybackState.Listener) callback;
      // The reset is signaled before the new positions so listeners can clear state first.
      listener.onPositionReset();
      // Positions are passed in the order captured, followed by the mode.
      listener.onPositionChanged(a, b, mode);
   }
}
