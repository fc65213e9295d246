package unnamed;

import java.io.IOException;
import java.net.SocketException;

/**
 * Delegates to a single wrapped handler and carries its server and lifecycle along.
 */
public class WrappedHandler extends HandlerBase {
    public HandlerRef wrappedHandler;

    @Override
    public void setServer(ServerRef server) {
        ServerRef oldServer = this.server;
        // Setting the same server does nothing. Changing it while started throws.
        if (server != oldServer) {
            if (isStarted()) {
                throw new IllegalStateException("STARTED");
            }
            super.setServer(server);
            if (this.wrappedHandler != null) {
                this.wrappedHandler.attachServer(server);
            }
            if (server != null && server != oldServer) {
                // Reports the wrapped handler as newly added (old value null) to the new server.
                server.handlerHolder.onHandlerChanged(this, null, this.wrappedHandler);
            }
        }
    }

    @Override
    public final void destroy() {
        if (!isStopped()) {
            throw new IllegalStateException("!STOPPED");
        }
        if (this.wrappedHandler != null) {
            // The handler is detached first, so the server is told of its removal before it is
            // destroyed.
            setHandler(null);
            this.wrappedHandler.destroy();
        }
        super.destroy();
    }

    public final void setHandler(HandlerRef handler) {
        // Replacing the handler is only allowed while not started.
        if (isStarted()) {
            throw new IllegalStateException("STARTED");
        }
        HandlerRef oldHandler = this.wrappedHandler;
        this.wrappedHandler = handler;
        if (handler != null) {
            handler.attachServer(this.server);
        }
        ServerRef server = this.server;
        if (server != null) {
            server.handlerHolder.onHandlerChanged(this, oldHandler, handler);
        }
    }

    @Override
    public void doStart() {
        // The wrapped handler starts before this one, and doStop also stops it before this one.
        if (this.wrappedHandler != null) {
            this.wrappedHandler.start();
        }
        super.doStart();
    }

    @Override
    public void doStop() throws InterruptedException, SocketException {
        if (this.wrappedHandler != null) {
            this.wrappedHandler.stop();
        }
        super.doStop();
    }

    @Override
    public final Object collectChildren(Object obj, Class cls) {
        return collectFromHandler(this.wrappedHandler, obj, cls);
    }

    @Override
    public void handle(String target, HttpRequest baseRequest, Cipher2 request, FilterChain response) throws IOException {
        // Requests are silently dropped when there is no handler or this handler is not started.
        if (this.wrappedHandler != null && isStarted()) {
            this.wrappedHandler.handle(target, baseRequest, request, response);
        }
    }
}
