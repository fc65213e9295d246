/*
 * Callback action that passes its stored listener and flag to a target, with the call chosen by
 * kind. Kind 0 runs prepare and then onFlagChanged, kind 1 runs onFlagToggled, and any other kind
 * runs apply.
 */
package unnamed;

public final class ActionConsumer implements Callbacks3.Action {
  public final int kind;
  public final target.CipherListener arg;
  public final boolean flag;

  @Override
  public final void invoke(Object obj) {
    switch (kind) {
      case 0:
        {
          target.CipherListener arg = this.arg;
          boolean flag = this.flag;
          // obj must be a target instance, or a ClassCastException is thrown.
          target cipher = (target) obj;
          cipher.prepare();
          cipher.onFlagChanged(arg, flag);
          return;
        }
      case 1:
        {
          target.CipherListener arg = this.arg;
          boolean flag = this.flag;
          ((target) obj).onFlagToggled(arg, flag);
          return;
        }
      default:
        {
          target.CipherListener arg = this.arg;
          boolean flag = this.flag;
          ((target) obj).apply(arg, flag);
          return;
        }
    }
  }

  public ActionConsumer(target.CipherListener arg, boolean flag, int kind) {
    this.kind = kind;
    this.arg = arg;
    this.flag = flag;
  }
}
