/*
 * Jetty handler wrapper whose instances, nested during startup, form a chain. The first one
 * started on a thread becomes the outermost, and each one records the nearest ChainedHandler child
 * as its delegate. Requests that reach the outermost go to handleOutermost, and those reaching any
 * other go to handleInner. handleNext passes a request straight to the delegate's handleInner when
 * the delegate is the directly wrapped handler, and otherwise to the wrapped handler's ordinary
 * handle.
 */
package unnamed;

import java.io.IOException;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.eclipse.jetty.server.Handler;
import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.handler.HandlerWrapper;

public abstract class ChainedHandler extends HandlerWrapper {
    /**
     * Holds the outermost handler while its startup runs, so handlers started inside it can find
     * it.
     */
    public static final ThreadLocal<ChainedHandler> threadHandler = new ThreadLocal<>();
    /**
     * Nearest ChainedHandler found among the children after startup; null when there is none.
     */
    public ChainedHandler delegate;
    /**
     * Null for the outermost handler; otherwise the handler whose startup was running when this
     * one started.
     */
    public ChainedHandler outermost;

    public abstract void handleInner(String str, Request httpRequest, HttpServletRequest cipher2, HttpServletResponse filterChain) throws IOException, ServletException;

    public abstract void handleOutermost(String str, Request httpRequest, HttpServletRequest cipher2, HttpServletResponse filterChain) throws IOException, ServletException;

    public final void handleNext(String target, Request baseRequest, HttpServletRequest response, HttpServletResponse chain) throws IOException, ServletException {
        ChainedHandler chainedHandler = delegate;
        // Only a delegate that is the directly wrapped handler gets handleInner; otherwise the
        // wrapped handler, if any, gets a normal handle call, and with no wrapped handler nothing
        // further runs.
        if (chainedHandler == null || chainedHandler != _handler) {
            Handler handlerRef = _handler;
            if (handlerRef != null) {
                handlerRef.handle(target, baseRequest, response, chain);
                return;
            }
            return;
        }
        chainedHandler.handleInner(target, baseRequest, response, chain);
    }

    @Override
    public final void handle(String target, Request baseRequest, HttpServletRequest response, HttpServletResponse chain) throws IOException, ServletException {
        if (outermost == null) {
            handleOutermost(target, baseRequest, response, chain);
        } else {
            handleInner(target, baseRequest, response, chain);
        }
    }

    // The first handler started on a thread becomes the outermost one for that thread.
    @Override
    public void doStart() throws Exception {
        ChainedHandler chainedHandler;
        ThreadLocal<ChainedHandler> threadLocal = threadHandler;
        try {
            ChainedHandler current = threadLocal.get();
            // Read before super.doStart() so that this handler knows whether an outer one is
            // already starting on this thread.
            outermost = current;
            if (current == null) {
                threadLocal.set(this);
            }
            // Starting the wrapper starts the children, and that is when nested handlers read the
            // thread local set just above.
            super.doStart();
            delegate = getChildHandlerByClass(ChainedHandler.class);
            chainedHandler = outermost;
            // Nested handlers return here and leave the thread local alone; only the outermost
            // clears it after a successful start.
            if (chainedHandler != null) {
                return;
            }
        } catch (Throwable th) {
            // On failure the outermost clears the thread local, so a later start on this thread
            // does not take a stale handler as outermost.
            ChainedHandler outer = outermost;
            ThreadLocal<ChainedHandler> handlers = threadHandler;
            if (outer == null) {
                handlers.set(null);
            }
            throw th;
        }
        threadLocal.set(null);
    }
}
