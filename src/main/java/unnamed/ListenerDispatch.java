package unnamed;

public final class ListenerDispatch implements Consumer.Callback2 {

  public final int type;
  public final Object target;
  public final int argument;

  @Override
  public final void invoke(Object listener) {
    // Type 0 reports a device event carrying only the argument. Any other type passes a CipherKey
    // target with the argument to notify.
    switch (this.type) {
      case 0: {
        DeviceSession session = (DeviceSession) this.target;
        int eventType = this.argument;
        DeviceEvents.DeviceListener deviceListener = (DeviceEvents.DeviceListener) listener;
        DeviceInfo devInfo = session.device;
        deviceListener.device(eventType);
        break;
      }
      default: {
        CipherKey session = (CipherKey) this.target;
        int eventType = this.argument;

        ((DeviceEvents.DeviceListener) listener).notify(session, eventType);
      }
    }
  }


  /**
   * Note the order: target and argument come before type.
   */
  public ListenerDispatch(Object target, int argument, int type) {
    this.type = type;
    this.target = target;
    this.argument = argument;
  }
}
