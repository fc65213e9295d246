package unnamed;

/**
 * Forwards the stored callback, progress and state to a target. Any other argument
 * type throws ClassCastException.
 */
public final class MapperConsumer implements Callbacks3.Action {
  public final target.CipherListener callback;
  public final int progress;
  public final int state;

  public MapperConsumer(target.CipherListener callback, int progress, int state) {
    this.callback = callback;
    this.progress = progress;
    this.state = state;
  }

  @Override
  public final void invoke(Object obj) {
    target.CipherListener callback = this.callback;
    int progress = this.progress;
    int state = this.state;
    ((target) obj).onValuesChanged(callback, progress, state);
  }
}
