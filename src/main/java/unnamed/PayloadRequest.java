/*
 * Extends ListenerEvent with one extra object, passing the servlet context and request to the
 * parent and keeping the payload.
 */
package unnamed;

import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;

/**
 * A {@link ListenerEvent} that carries a payload.
 */
public final class PayloadRequest
    extends ListenerEvent
{
  public Object payload2;

  public PayloadRequest (
      final ServletContext sender,
      final ServletRequest listener,
      final Object payload)
  {
    super (sender, listener);
    payload2 = payload;
  }
}
