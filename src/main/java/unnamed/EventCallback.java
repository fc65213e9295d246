/*
 * Listener receiving EventMessage objects through onEvent, plus a separate onCancel notice.
 */
package unnamed;

import java.util.EventListener;

public interface EventCallback extends EventListener {
    public void onEvent(EventMessage event);

    public void onCancel();
}
