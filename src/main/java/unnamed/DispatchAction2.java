/*
 * Delivers one kind of DeviceSession change to a listener: kind 0 sends the session's state, kind
 * 1 its detail, and any other value calls onActiveChanging and then onActiveChanged with the
 * active flag.
 */
package unnamed;

public final class DispatchAction2 implements ListenerList.Action {
  public final int kind;
  public final DeviceSession owner;

  public DispatchAction2(DeviceSession owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final void invoke(Object listener) {
    switch (kind) {
      case 0: {
          DeviceSession self = owner;
          ((DeviceEvents.DeviceListener) listener).onStateChanged(self.state);
        }
        break;

      case 1: {
          DeviceSession self = owner;
          ((DeviceEvents.DeviceListener) listener).onDetailChanged(self.detail);
        }
        break;

      default: {
          DeviceSession self = owner;
          DeviceEvents.DeviceListener listener2 = (DeviceEvents.DeviceListener) listener;
          // The flag is read before onActiveChanging runs, so a change that callback makes is not
          // passed to onActiveChanged.
          boolean audioSession = self.active;
          listener2.onActiveChanging();
          listener2.onActiveChanged(audioSession);
        }
        break;
    }
  }
}
