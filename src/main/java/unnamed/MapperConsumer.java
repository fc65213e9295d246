package unnamed;

/**
 * Forwards the stored callback, progress and state to a PlayerEventListener. Any other argument
 * type throws ClassCastException.
 */
public final class MapperConsumer implements Callbacks3.Action {
  public final CipherListener callback;
  public final int progress;
  public final int state;

  public MapperConsumer(CipherListener callback, int progress, int state) {
    this.callback = callback;
    this.progress = progress;
    this.state = state;
  }

  @Override
  public final void invoke(Object obj) {
    CipherListener callback = this.callback;
    int progress = this.progress;
    int state = this.state;
    ((PlayerEventListener) obj).onValuesChanged(callback, progress, state);
  }
}
