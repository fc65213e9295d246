/*
 * Wraps exactly one Jetty handler and forwards requests and lifecycle calls to it. The server
 * reference is pushed down to the child whenever the server or the child changes, and the server's
 * container is told about each swap. Changing either one is refused while started, so configure
 * the wrapper before starting it.
 */
package unnamed;

import java.io.IOException;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.eclipse.jetty.server.Handler;
import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.handler.AbstractHandlerContainer;

public class WrappedHandler extends AbstractHandlerContainer {
    public Handler wrappedHandler;

    @Override
    public void setServer(Server server) {
        Server oldServer = getServer();
        if (server != oldServer) {
            if (isStarted()) {
                throw new IllegalStateException("STARTED");
            }
            super.setServer(server);
            if (this.wrappedHandler != null) {
                this.wrappedHandler.setServer(server);
            }
            if (server != null && server != oldServer) {
                // Registers the current child with the new server's container under the name
                // "handler", with null as the previous value.
                server.getContainer().update(this, null, this.wrappedHandler, "handler");
            }
        }
    }

    @Override
    public final void destroy() {
        if (!isStopped()) {
            throw new IllegalStateException("!STOPPED");
        }
        if (this.wrappedHandler != null) {
            Handler handler = this.wrappedHandler;
            // Clearing through setHandler tells the container the child was removed before the
            // child is destroyed.
            setHandler(null);
            handler.destroy();
        }
        super.destroy();
    }

    public final void setHandler(Handler handler) {
        if (isStarted()) {
            throw new IllegalStateException("STARTED");
        }
        Handler oldHandler = this.wrappedHandler;
        this.wrappedHandler = handler;
        if (handler != null) {
            // The new child always takes this wrapper's server, which may be null.
            handler.setServer(getServer());
        }
        Server server = getServer();
        if (server != null) {
            server.getContainer().update(this, oldHandler, handler, "handler");
        }
    }

    @Override
    public void doStart() throws Exception {
        // The child starts before this wrapper and stops before it, so by the time isStarted()
        // returns true the child is already running.
        if (this.wrappedHandler != null) {
            this.wrappedHandler.start();
        }
        super.doStart();
    }

    @Override
    public void doStop() throws Exception {
        if (this.wrappedHandler != null) {
            this.wrappedHandler.stop();
        }
        super.doStop();
    }

    @Override
    public final Object expandChildren(Object obj, Class cls) {
        // Delegates the child search to the inherited helper, starting from the single wrapped
        // handler.
        return expandHandler(this.wrappedHandler, obj, cls);
    }

    @Override
    public void handle(String target, Request baseRequest, HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
        // With no child, or before start, the request is passed to nothing: nothing is written and
        // nothing is marked handled here.
        if (this.wrappedHandler != null && isStarted()) {
            this.wrappedHandler.handle(target, baseRequest, request, response);
        }
    }

    // The wrapped handler is the only child, so the list is empty when none is set.
    @Override
    public final Handler[] getHandlers() {
        return this.wrappedHandler == null ? new Handler[0] : new Handler[] {this.wrappedHandler};
    }
}
