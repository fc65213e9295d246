package unnamed;

import java.util.EventObject;

/**
 * The listener is carried as a mutable payload alongside the event source.
 */
public class ListenerEvent extends EventObject {
    public ChangeListener payload;

    public ListenerEvent(EventSource source, ChangeListener payload) {
        super(source);
        this.payload = payload;
    }
}
