/*
 * Event whose source is a servlet context and which carries a servlet request as a replaceable
 * payload.
 */
package unnamed;

import java.util.EventObject;
import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;

public class ListenerEvent extends EventObject {
    public ServletRequest payload;

    public ListenerEvent(ServletContext source, ServletRequest payload) {
        super(source);
        this.payload = payload;
    }
}
