/*
 * Stores the arguments of one listener call so that, as a Callbacks3.Action, it can replay them
 * later on the object passed to invoke, which must be a target.
 */
package unnamed;

// Передаёт слушателю событие marker или render в зависимости от kind
public final class DeferredCall implements Callbacks3.Action {
  public final int kind;
  public final target.CipherListener payload;
  public final int index;
  public final long timeUs;
  public final long durationUs;

  @Override
  public final void invoke(Object o) {
    switch (kind) {
      case 0:
        ((target)o).marker(payload, index, timeUs, durationUs);
        break;
      // Only kind 0 calls marker; any other value calls render, which does not receive durationUs.
      default:
        ((target)o).render(payload, index, timeUs);
        break;
    }
  }

  public DeferredCall(target.CipherListener payload, int index, long timeUs, long durationUs, int kind) {
    this.payload = payload;
    this.index = index;
    this.timeUs = timeUs;
    this.durationUs = durationUs;
    this.kind = kind;
  }
}
