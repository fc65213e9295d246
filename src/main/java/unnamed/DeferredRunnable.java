/*
 * A Runnable that, when run, reads its owner's listener and only checks it for null. The payload
 * given to the constructor is not kept.
 */
package unnamed;

import java.util.Objects;

public final class DeferredRunnable implements Runnable {

  public final ListenerHost owner;

  public DeferredRunnable(ListenerHost owner, Payload payload) {
    this.owner = owner;
  }

  @Override
  public void run() {
    HostListener listener = owner.listener;
    if (listener != null) {
      Objects.requireNonNull(listener);
    }
  }
}
