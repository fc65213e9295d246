/*
 * Scopes requests into one web context and runs the context's lifecycle. doScope decides whether a
 * request coming from another context may enter, using the state field and the context path. It
 * then rewrites the request's context path, servlet path and path info, sets the thread-local
 * current context, passes the request down the chain and restores the old values afterwards.
 * handle wraps the wrapped handler with request-listener callbacks. doStart and doStop set the
 * thread-local context while starting or stopping children and listeners. Attribute changes for
 * names listed in the managed-attribute init parameter are reported to the server container.
 */
package unnamed;

import java.io.IOException;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.EventListener;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

public class ContextHandler extends ChainedHandler implements EventSource, ServerRef.Participant {
    public ContextRegistry registry;
    public String contextPath;
    public Logger2 contextLog;
    public ErrorPageHandler errorHandler;
    /**
     * Written only as 0 to 3: doStart and doStop first set 0, doStart and markReady derive the
     * rest, and doScope reads it to admit, refuse or answer 503.
     */
    public volatile int state;
    /**
     * Per-thread context in effect; doStart, doStop and doScope each set it and put the previous
     * value back in a finally block.
     */
    public static final ThreadLocal<ServletContextImpl> CURRENT_CONTEXT = new ThreadLocal<>();
    public static final Logger2 LOG;
    public final CopyOnWriteArrayList<Object> attachedObjects = new CopyOnWriteArrayList<>();
    /**
     * Read from system properties once per instance; -1 when the property is unset.
     */
    public int maxFormKeys = Integer.getInteger("org.eclipse.jetty.server.Request.maxFormKeys", -1).intValue();
    public int maxFormContentSize = Integer.getInteger("org.eclipse.jetty.server.Request.maxFormContentSize", -1).intValue();
    /**
     * ready and allowStart are combined into state: ready gives 2, otherwise allowStart gives 1,
     * otherwise 3.
     */
    public boolean ready = false;
    public boolean allowStart = true;
    /**
     * Listeners added through source before start; doStop rebuilds the active arrays from this
     * list and then clears it.
     */
    public Object allListeners;
    /**
     * The full active array; setEventListeners splits it by interface into the three lists below,
     * and a listener implementing several interfaces lands in each matching list.
     */
    public EventListener[] eventListeners;
    public Object contextListeners;
    public Object requestListeners;
    public Object eventHandlers;
    public ServletContextImpl servletContext;
    /**
     * Backs getAttribute and setAttribute; fallbackAttributes is read by findAttribute only when
     * this store has no value, and is cleared at the end of doStop.
     */
    public final AttributeStore attributes = new AttributeStore();
    public final AttributeStore fallbackAttributes = new AttributeStore();
    /**
     * Null unless the managed-attribute init parameter was found at start; its keys are the only
     * attribute names whose changes reach the server container.
     */
    public HashMap managedAttributes;
    public final HashMap initParams = new HashMap();

    static {
        Properties properties = LoggerFactory.PROPERTIES;
        LOG = LoggerFactory.getLogger(ContextHandler.class.getName());
    }

    public ContextHandler() {
        this.contextPath = "/";
        this.servletContext = new ServletContextImpl();
        this.attachedObjects.add(new ContextListenerMarker());
    }

    public ContextHandler(ServletContextImpl context) {
        this.contextPath = "/";
        this.servletContext = context;
        this.attachedObjects.add(new ContextListenerMarker());
    }

    public static ServletContextImpl getCurrentContext() {
        return CURRENT_CONTEXT.get();
    }

    @Override
    public final void setServer(ServerRef server) {
        // With an error handler, it is unregistered from the old server's container and registered
        // with the new one, each only when the server actually changes, and then given the same
        // server.
        ErrorPageHandler handler = this.errorHandler;
        if (handler != null) {
            ServerRef oldServer = this.server;
            if (oldServer != null && oldServer != server) {
                oldServer.container.update(this, handler, null, "error", true);
            }
            // Must sit between the two updates: this.server is read as the old server above,
            // before super replaces it.
            super.setServer(server);
            if (server != null && server != oldServer) {
                server.container.update(this, null, this.errorHandler, "error", true);
            }
            this.errorHandler.setServer(server);
            return;
        }
        super.setServer(server);
    }

    public final ErrorPageHandler getHandler() {
        return this.errorHandler;
    }

    public final void setContextPath(String str) {
        // Accepts null, any path of one character, or a path not ending in '/': "/app" passes and
        // "/app/" throws.
        if (str == null || str.length() <= 1 || !str.endsWith("/")) {
            this.contextPath = str;
            HandlerRef server = this.server;
            // Once the server is starting or started, each ContextRouter it finds is told to
            // remap, so routing picks up the new path.
            if (server != null && (server.isStarting() || this.server.isStarted())) {
                RequestHandler[] handlers = this.server.findHandlers(ContextRouter.class);
                for (int i = 0; handlers != null && i < handlers.length; i++) {
                    ((ContextRouter) handlers[i]).remap();
                }
                return;
            }
            return;
        }
        throw new IllegalArgumentException("ends with /");
    }

    public final void setEventListeners(EventListener[] eventListenerArr) {
        // The three typed lists are rebuilt from scratch, so listeners of an earlier array don't
        // linger; a null array leaves all three null.
        this.contextListeners = null;
        this.requestListeners = null;
        this.eventHandlers = null;
        this.eventListeners = eventListenerArr;
        for (int i = 0; eventListenerArr != null && i < this.eventListeners.length; i++) {
            EventListener eventListener = this.eventListeners[i];
            if (eventListener instanceof ContextListener) {
                this.contextListeners = ObjectLists.append(this.contextListeners, eventListener);
            }
            if (eventListener instanceof RequestListener) {
                this.requestListeners = ObjectLists.append(this.requestListeners, eventListener);
            }
            if (eventListener instanceof RequestScopedListener) {
                this.eventHandlers = ObjectLists.append(this.eventHandlers, eventListener);
            }
        }
    }

    @Override
    public final void doStart() {
        // State stays 0 while starting, so doScope turns entering requests away until start
        // finishes.
        this.state = 0;
        if (this.contextPath == null) {
            throw new IllegalStateException("Null contextPath");
        }
        // Logger named after the context path; the context's log methods write through it.
        this.contextLog = LoggerFactory.getLogger(this.contextPath);
        ServletContextImpl oldContext = null;
        try {
            if (this.registry == null) {
                this.registry = new ContextRegistry();
            }
            oldContext = CURRENT_CONTEXT.get();
            // Listeners and handlers started inside startContext see this context as current.
            CURRENT_CONTEXT.set(this.servletContext);
            startContext();
            synchronized (this) {
                // With ready false and allowStart true this gives 1; the lock pairs with
                // markReady, which writes the same fields.
                this.state = this.ready ? 2 : this.allowStart ? 1 : 3;
            }
        } finally {
            // The previous context is restored even if startContext throws.
            CURRENT_CONTEXT.set(oldContext);
        }
    }

    @Override
    public void doStop() throws InterruptedException, SocketException {
        // Entering requests are refused while stopping.
        this.state = 0;
        ThreadLocal<ServletContextImpl> threadLocal = CURRENT_CONTEXT;
        ServletContextImpl oldContext = threadLocal.get();
        threadLocal.set(this.servletContext);
        try {
            // Child handlers stop first; context listeners are then told in reverse order of
            // registration.
            super.doStop();
            if (this.contextListeners != null) {
                new ContextEvent(this.servletContext);
                for (int size = ObjectLists.size2(this.contextListeners); size > 0; size--) {
                    ((ContextListener) ObjectLists.get2(this.contextListeners, size - 1)).contextStopped();
                }
            }
            // The active arrays are reset to the listeners recorded by source before start, so
            // listeners added while running are dropped.
            setEventListeners((EventListener[]) ObjectLists.toArray(this.allListeners, EventListener.class));
            this.allListeners = null;
            HandlerRef handler = this.errorHandler;
            if (handler != null) {
                handler.stop();
            }
            // Each name, fallback names included, is reported to the container as removed; names
            // that aren't managed are ignored.
            Enumeration<String> attributeNames = this.servletContext.getAttributeNames();
            while (attributeNames.hasMoreElements()) {
                setManagedAttribute(attributeNames.nextElement(), null);
            }
        } finally {
            // Logged at warn level on every stop, even when stopping throws.
            LOG.warn("stopped {}", this);
            CURRENT_CONTEXT.set(oldContext);
        }
        // Cleared after the thread-local context has been restored, and only when stopping
        // completed without an exception.
        this.fallbackAttributes.clearAttributes();
    }

    public void startContext() {
        // The parameter is a comma-separated list: "a,b" gives keys a and b, each mapped to null
        // until set.
        String str = (String) this.initParams.get("org.eclipse.jetty.server.context.ManagedAttributes");
        String str2 = str;
        if (str != null) {
            this.managedAttributes = new HashMap();
            for (String str3 : str2.split(",")) {
                this.managedAttributes.put(str3, null);
            }
            Enumeration<String> attributeNames = this.servletContext.getAttributeNames();
            while (attributeNames.hasMoreElements()) {
                String nextElement = attributeNames.nextElement();
                // Current values of managed names are reported before children start, so the
                // container sees attributes set before start.
                setManagedAttribute(nextElement, this.servletContext.findAttribute(nextElement));
            }
        }
        // Child handlers start before the error handler and the context listeners.
        super.doStart();
        HandlerRef handler = this.errorHandler;
        if (handler != null) {
            handler.start();
        }
        if (this.contextListeners != null) {
            ContextEvent event = new ContextEvent(this.servletContext);
            int i = 0;
            while (true) {
                int index = i;
                if (index >= ObjectLists.size2(this.contextListeners)) {
                    return;
                }
                // Listeners are notified in order of registration through notifyContextStarted,
                // which subclasses may override; each gets the same event.
                notifyContextStarted((ContextListener) ObjectLists.get2(this.contextListeners, index), event);
                i = index + 1;
            }
        } else {
            return;
        }
    }

    @Override
    public final Object getAttribute(String str) {
        return this.attributes.getAttribute(str);
    }

    @Override
    public final void setAttribute(String str, Object obj) {
        // The container is told about the change before the store is updated.
        setManagedAttribute(str, obj);
        this.attributes.setAttribute(str, obj);
    }

    @Override
    public final void clearAttributes() {
        // Names are reported as removed while the store still lists them, and only then is it
        // cleared.
        Enumeration<String> names = this.attributes.getAttributeNames();
        while (names.hasMoreElements()) {
            setManagedAttribute(names.nextElement(), null);
        }
        this.attributes.clearAttributes();
    }

    @Override
    public final void removeAttribute(String str) {
        setManagedAttribute(str, null);
        this.attributes.removeAttribute(str);
    }

    @Override
    public final void markReady() {
        // ready is set true first, so a running context always ends in state 2 and a non-running
        // one in 0.
        synchronized (this) {
            int newState = 1;
            this.ready = true;
            if (isRunning()) {
                if (this.ready) {
                    newState = 2;
                } else if (!this.allowStart) {
                    newState = 3;
                }
            } else {
                newState = 0;
            }
            this.state = newState;
        }
    }

    public void notifyContextStarted(ContextListener listener, ContextEvent event) {
        listener.contextStarted();
    }

    @Override
    public final void handle(String target, HttpRequest baseRequest, Cipher2 request, ye0 response) throws IOException {
        // Only the first entry into this context, flagged by newContext, registers request-scoped
        // listeners and fires requestStarted; clearing the flag stops nested handling from doing
        // it again.
        int dispatcherType = baseRequest.dispatcherType;
        boolean newContext = baseRequest.newContext;
        baseRequest.newContext = false;
        try {
            try {
                if (newContext) {
                    Object handlers = this.eventHandlers;
                    if (handlers != null) {
                        for (int j = 0; j < ObjectLists.size2(handlers); j++) {
                            baseRequest.addEventListener((EventListener) ObjectLists.get2(this.eventHandlers, j));
                        }
                    }
                    if (this.requestListeners != null) {
                        new RequestEvent(this.servletContext, request);
                        for (int j = 0; j < ObjectLists.size2(this.requestListeners); j++) {
                            ((RequestListener) ObjectLists.get2(this.requestListeners, j)).requestStarted();
                        }
                    }
                }
                MiscHelpers.isEqual(3, dispatcherType);
                // When the next scoped handler is also the wrapped handler, the request goes
                // straight to its handle; otherwise the wrapped handler, if any, dispatches it.
                ChainedHandler next = this.delegate;
                if (next != null && next == this.wrappedHandler) {
                    next.handle(target, baseRequest, request, response);
                } else {
                    RequestHandler wrapped = this.wrappedHandler;
                    if (wrapped != null) {
                        wrapped.dispatch(target, baseRequest, request, response);
                    }
                }
                // With no new context there is nothing to undo.
                if (!newContext) {
                    return;
                }
            } catch (HttpStatusException e) {
                LOG.debugThrowable(e);
                baseRequest.handled = true;
                response.break__2(e.status, e.reason);
            }
        } catch (Throwable th) {
            if (newContext) {
                if (this.requestListeners != null) {
                    RequestEvent event = new RequestEvent(this.servletContext, request);
                    for (int size = ObjectLists.size2(this.requestListeners); size > 0; size--) {
                        ((RequestListener) ObjectLists.get2(this.requestListeners, size - 1)).requestFinished(event);
                    }
                }
                if (this.eventHandlers != null) {
                    for (int size = ObjectLists.size2(this.eventHandlers); size > 0; size--) {
                        baseRequest.removeEventListener((EventListener) ObjectLists.get2(this.eventHandlers, size - 1));
                    }
                }
            }
            throw th;
        }
        if (newContext) {
            // Finishing callbacks and listener removal run in reverse order of registration,
            // mirroring the start loop.
            if (this.requestListeners != null) {
                RequestEvent event = new RequestEvent(this.servletContext, request);
                for (int size = ObjectLists.size2(this.requestListeners); size > 0; size--) {
                    ((RequestListener) ObjectLists.get2(this.requestListeners, size - 1)).requestFinished(event);
                }
            }
            if (this.eventHandlers != null) {
                for (int size = ObjectLists.size2(this.eventHandlers); size > 0; size--) {
                    baseRequest.removeEventListener((EventListener) ObjectLists.get2(this.eventHandlers, size - 1));
                }
            }
        }
    }

    @Override
    public final void doScope(String target, HttpRequest baseRequest, Cipher2 request, ye0 response) throws IOException {
        String pathTarget = target;
        if (LOG.isEnabled()) {
            LOG.debug("scope {}|{}|{} @ {}", baseRequest.contextPath, baseRequest.getServletPath(), baseRequest.pathInfo, this);
        }
        int dispatcherType = baseRequest.dispatcherType;
        ServletContextImpl oldContext = baseRequest.context;
        String pathInfo;
        if (oldContext != this.servletContext) {
            // Entry is tried for dispatcher types 3 and 4, and for type 5 only when the channel
            // state reports it dispatched.
            boolean enterContext = MiscHelpers.isEqual(3, dispatcherType) || MiscHelpers.isEqual(4, dispatcherType);
            if (!enterContext && MiscHelpers.isEqual(5, dispatcherType)) {
                ChannelState channelState = baseRequest.channelState;
                // dispatched is read under the channel state's lock.
                synchronized (channelState) {
                    enterContext = channelState.dispatched;
                }
            }
            if (enterContext) {
                int currentState = this.state;
                boolean accepted;
                // Only state 1 reaches the path checks; states 0 and 2 refuse with no response,
                // and state 3 marks the request handled with a 503.
                if (currentState == 0 || currentState == 2) {
                    accepted = false;
                } else if (currentState == 3) {
                    baseRequest.handled = true;
                    response.native__2(503);
                    accepted = false;
                } else if (MiscHelpers.isEqual(3, baseRequest.dispatcherType) && baseRequest.handled) {
                    accepted = false;
                } else if (this.contextPath.length() > 1) {
                    if (!target.startsWith(this.contextPath)
                            || target.length() > this.contextPath.length() && target.charAt(this.contextPath.length()) != '/') {
                        accepted = false;
                    } else if (this.contextPath.length() == target.length()) {
                        // the bare context path is redirected to the same path with a trailing slash
                        baseRequest.handled = true;
                        response.ensure(baseRequest.getQueryString() != null
                                ? PathUtils.join(baseRequest.getRequestUri(), "/") + "?" + baseRequest.getQueryString()
                                : PathUtils.join(baseRequest.getRequestUri(), "/"));
                        accepted = false;
                    } else {
                        accepted = true;
                    }
                } else {
                    accepted = true;
                }
                // A refused request returns without reaching the next handler.
                if (!accepted) {
                    return;
                }
                // Root context with target "/" gives "/" for both values; "/app" with "/app/x"
                // strips the prefix, giving "/x" for both.
                if (target.length() <= this.contextPath.length()) {
                    if (this.contextPath.length() == 1) {
                        pathTarget = "/";
                        pathInfo = "/";
                    } else {
                        pathTarget = "/";
                        pathInfo = null;
                    }
                } else {
                    if (this.contextPath.length() > 1) {
                        pathTarget = target.substring(this.contextPath.length());
                    }
                    pathInfo = pathTarget;
                }
            } else {
                pathInfo = pathTarget;
            }
        } else {
            pathInfo = pathTarget;
        }
        String oldContextPath = null;
        String oldServletPath = null;
        String oldPathInfo = null;
        try {
            // The old values are captured inside the try block so the finally block can restore
            // them.
            oldContextPath = baseRequest.contextPath;
            oldServletPath = baseRequest.getServletPath();
            oldPathInfo = baseRequest.pathInfo;
            baseRequest.setContext(this.servletContext);
            CURRENT_CONTEXT.set(this.servletContext);
            // For dispatcher type 2, or a target not starting with '/', the path fields stay as
            // they were; the root context maps to an empty context path.
            if (!MiscHelpers.isEqual(2, dispatcherType) && pathTarget.startsWith("/")) {
                if (this.contextPath.length() == 1) {
                    baseRequest.contextPath = "";
                } else {
                    baseRequest.contextPath = this.contextPath;
                }
                baseRequest.servletPath = null;
                baseRequest.pathInfo = pathInfo;
            }
            if (LOG.isEnabled()) {
                LOG.debug("context={}|{}|{} @ {}", baseRequest.contextPath, baseRequest.getServletPath(), baseRequest.pathInfo, this);
            }
            // The request goes to the next scoped handler if there is one, else to the outer
            // handler's handle, else to this handle.
            ChainedHandler next = this.delegate;
            if (next != null) {
                next.doScope(pathTarget, baseRequest, request, response);
            } else {
                ChainedHandler outer = this.outerHandler;
                if (outer != null) {
                    outer.handle(pathTarget, baseRequest, request, response);
                } else {
                    handle(pathTarget, baseRequest, request, response);
                }
            }
        } finally {
            // Restored only when this call switched contexts; when the request was already in this
            // context, the fields set above stay in place.
            if (oldContext != this.servletContext) {
                baseRequest.setContext(oldContext);
                CURRENT_CONTEXT.set(oldContext);
                baseRequest.contextPath = oldContextPath;
                baseRequest.servletPath = oldServletPath;
                baseRequest.pathInfo = oldPathInfo;
            }
        }
    }

    public final void source(EventListener eventListener) {
        // Listeners added before start are also recorded, so doStop can restore them; the active
        // arrays get the listener either way.
        if (!isStarted() && !isStarting()) {
            this.allListeners = ObjectLists.append(this.allListeners, eventListener);
        }
        setEventListeners((EventListener[]) ObjectLists.appendArray(this.eventListeners, eventListener, EventListener.class));
    }

    @Override
    public final String toString() {
        // Package segments become initials: class ContextHandler in package "unnamed" with path
        // "/" prints "u.ContextHandler{/,null}".
        StringBuilder sb = new StringBuilder();
        Package pkg = getClass().getPackage();
        if (pkg != null) {
            String name = pkg.getName();
            if (name != null && name.length() > 0) {
                for (String str : name.split("\\.")) {
                    sb.append(str.charAt(0));
                    sb.append('.');
                }
            }
        }
        return sb.append(getClass().getSimpleName()).append('{').append(this.contextPath).append(',').append((Object) null).append('}').toString();
    }

    public final void setManagedAttribute(String str, Object obj) {
        // The old value is swapped for the new one and both go to the container under the
        // attribute name; a managed name needs a server to be set.
        HashMap hashMap = this.managedAttributes;
        if (hashMap != null && hashMap.containsKey(str)) {
            Object put = this.managedAttributes.put(str, obj);
            this.server.container.update(this, put, obj, str, true);
        }
    }

    public static final class ContextListenerMarker {
    }

    /**
     * Context view over the enclosing handler's fields; attribute lookups combine the main and
     * fallback stores.
     */
    public class ServletContextImpl implements dh1 {
        @Override
        public final RequestForwarder do__4(String str) {
            if (str == null) {
                return null;
            }
            if (!str.startsWith("/")) {
                return null;
            }
            try {
                // The query part is split off at the separator before decoding, so only the path
                // is decoded and canonicalized.
                int indexOf = str.indexOf(63);
                String query = null;
                if (indexOf > 0) {
                    query = str.substring(indexOf + 1);
                    str = str.substring(0, indexOf);
                }
                String canonicalPath = PathUtils.canonicalize(PathUtils.decode(str));
                if (canonicalPath != null) {
                    // The forwarder's URI joins the context prefix with the path as given, not
                    // decoded; the canonical path is passed alongside it.
                    String uriInContext = PathUtils.join(try__2(), str);
                    return new ContextForwarder(ContextHandler.this, uriInContext, canonicalPath, query);
                }
            } catch (Exception e) {
                // Any failure while parsing is logged, and null is returned.
                ContextHandler.LOG.errorThrowable(e);
            }
            return null;
        }

        public final synchronized Object findAttribute(String str) {
            Object attribute;
            attribute = ContextHandler.this.getAttribute(str);
            // The fallback store is read only when the main store returns null.
            if (attribute == null && ContextHandler.this.fallbackAttributes != null) {
                attribute = ContextHandler.this.fallbackAttributes.getAttribute(str);
            }
            return attribute;
        }

        @Override
        public final void if__3(String str, Throwable th) {
            ContextHandler.this.contextLog.warnWithThrowable(str, th);
        }

        @Override
        public final void log(String str) {
            ContextHandler.this.contextLog.warn(str);
        }

        public final synchronized Enumeration getAttributeNames() {
            // Names from both stores are merged in a set, so duplicates collapse and the order is
            // unspecified.
            HashSet hashSet = new HashSet();
            if (ContextHandler.this.fallbackAttributes != null) {
                Enumeration<String> fallbackNames = ContextHandler.this.fallbackAttributes.getAttributeNames();
                while (fallbackNames.hasMoreElements()) {
                    hashSet.add(fallbackNames.nextElement());
                }
            }
            Enumeration<String> names = ContextHandler.this.attributes.getAttributeNames();
            while (names.hasMoreElements()) {
                hashSet.add(names.nextElement());
            }
            return Collections.enumeration(hashSet);
        }

        @Override
        public final String toString() {
            return StringBuilders.startBuilder("ServletContext@").append(ContextHandler.this.toString()).toString();
        }

        @Override
        public final String try__2() {
            // The root path "/" yields an empty prefix so that joins don't double the slash; any
            // other path is returned as set.
            if (ContextHandler.this.contextPath != null && ContextHandler.this.contextPath.equals("/")) {
                return "";
            }
            return ContextHandler.this.contextPath;
        }

        public final String getInitParameter(String str) {
            return (String) ContextHandler.this.initParams.get(str);
        }
    }
}
