/*
 * Runs a lifecycle-managed server whose start configures socket thread counts and two timeout
 * windows, supplies a default worker pool if none was given, and picks a connector implementation
 * by protocol version. After the base start, a pool task advances both windows every 200 ms for as
 * long as the server reports running. Stopping closes every channel of every tracked connection,
 * resets the windows, and stops the pool this class created and the connector. Attribute calls are
 * delegated to one AttributeStore, and the connection and session statistics come from the shared
 * SocketOptions instance.
 */
package unnamed;

import java.io.IOException;
import java.net.SocketException;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

final public class HttpServer extends AbstractService implements SessionServer, Lifecycle {
    final public BeanContainer container;
    public int acceptorCount;
    public AttributeStore attributes;
    final public SocketOptions socketOptions;

    @Override
    public final ValueHolder getConnectionStats() {
        // This is the holder kept inside socketOptions, so readers see the same object the options
        // bean updates.
        return this.socketOptions.requestValues;
    }

    @Override
    public final ValueHolder getSessionHandler() {
        return this.socketOptions.sessionValues;
    }

    @Override
    public final void clearAttributes() {
        this.attributes.clear();
    }

    public int bufferSize = 75000;
    /**
     * The map is raw, but doStop treats every value as a Connection.
     */
    public ConcurrentHashMap connections = new ConcurrentHashMap();
    public Dispatcher threadPool;
    public TimeWindow writeWindow = new TimeWindow();
    public TimeWindow readWindow = new TimeWindow();
    /**
     * doStart copies this value and writeTimeout into the limits of the read and write windows.
     */
    public long readTimeout = 320000;
    public long writeTimeout = 20000;
    public int maxThreads = Integer.MAX_VALUE;
    public int maxIdleTime = Integer.MAX_VALUE;
    public boolean reuseAddress = true;
    public boolean sendServerHeader = true;
    /**
     * A value of 0 gives single-threaded socket counts, 2 selects ChannelConnector, and any other
     * value selects SocketConnector.
     */
    public int protocolVersion = 2;
    public ProtocolHandler protocolHandler;

    @Override
    public final Object getAttribute(String key) {
        return this.attributes.getAttribute(key);
    }

    @Override
    public final void removeAttribute(String key) {
        this.attributes.remove(key);
    }

    @Override
    public final void setAttribute(String key, Object value) {
        this.attributes.set(key, value);
    }

    @Override
    public final void doStop() throws InterruptedException, SocketException {
        for (Connection con : (Collection<Connection>) this.connections.values()) {
            // Each connection's lock is held while its channel list is iterated and closed.
            synchronized (con) {
                Iterator it = con.channels.iterator();
                while (it.hasNext()) {
                    ((Channel) it.next()).close();
                }
            }
        }
        this.readWindow.reset();
        this.writeWindow.reset();
        super.doStop();
        // Only a ThreadPool, the type doStart creates by default, is stopped and cleared here. A
        // Dispatcher of another type supplied from outside is not stopped.
        if (this.threadPool instanceof ThreadPool) {
            stopQuietly(this.threadPool);
            this.threadPool = null;
        }
        stopQuietly(this.protocolHandler);
    }

    @Override
    public final void doStart() {
        // Example: version 0 sets all four counts to 1. Otherwise acceptors and readers are set to
        // 2, and selectors and writers are 2 when sendServerHeader is true or 3 when it is false.
        if (this.protocolVersion == 0) {
            SocketOptions socketOptions2 = this.socketOptions;
            socketOptions2.acceptors = 1;
            socketOptions2.selectors = 1;
            socketOptions2.readers = 1;
            socketOptions2.writers = 1;
        } else {
            SocketOptions socketOptions3 = this.socketOptions;
            socketOptions3.acceptors = 2;
            socketOptions3.selectors = this.sendServerHeader ? 2 : 3;
            this.socketOptions.readers = 2;
            socketOptions3.writers = this.sendServerHeader ? 2 : 3;
        }
        this.readWindow.limit = this.readTimeout;
        // Both windows start measuring from the moment of start.
        this.readWindow.lastUpdate = System.currentTimeMillis();
        this.writeWindow.limit = this.writeTimeout;
        this.writeWindow.lastUpdate = System.currentTimeMillis();
        // A pool is created only when none was supplied. It is capped at 16 threads, and
        // minThreads is lowered so it never exceeds that cap.
        if (this.threadPool == null) {
            ThreadPool threadPool2 = new ThreadPool();
            threadPool2.maxThreads = 16;
            if (threadPool2.minThreads > 16) {
                threadPool2.minThreads = 16;
            }
            threadPool2.daemon = true;
            // A freshly created pool should not be running. If it is, start aborts with "started"
            // before the pool is stored.
            if (!threadPool2.isRunning()) {
                threadPool2.name = "HttpClient";
            } else {
                throw new IllegalStateException("started");
            }
            this.threadPool = threadPool2;
            addManagedBean(threadPool2, true);
        }
        if (this.protocolVersion == 2) {
            // The connector receives this server and is registered as a bean before super.doStart
            // runs.
            this.protocolHandler = new ChannelConnector(this);
        } else {
            this.protocolHandler = new SocketConnector(this);
        }
        addManagedBean(this.protocolHandler, true);
        super.doStart();
        // advances both timeout windows every 200 ms while running
        this.threadPool.dispatch(new Runnable() {
            @Override
            public final void run() {
                // The loop is dispatched after super.doStart, so isRunning() can already be true
                // on its first check, and the loop ends once the server stops.
                while (HttpServer.this.isRunning()) {
                    HttpServer.this.readWindow.update(System.currentTimeMillis());
                    // The write window reuses the timestamp the read window just recorded, so both
                    // advance from one clock reading.
                    HttpServer.this.writeWindow.update(HttpServer.this.readWindow.lastUpdate);
                    try {
                        // Interrupts are ignored, so only the running state ends the loop.
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                    }
                }
            }
        });
    }

    public interface ConnectionListener extends HandlerLifecycle {
        void onConnection(Connection connection) throws IOException;
    }

    final public static class ThreadPool extends WorkerThreadPool {
    }

    /**
     * The bean container and socket options are added as beans at construction, which is before
     * any start.
     */
    public HttpServer() {
        this.acceptorCount = 3;
        this.attributes = new AttributeStore();
        this.socketOptions = new SocketOptions();
        BeanContainer beanContainer = new BeanContainer();
        this.container = beanContainer;
        addBean(beanContainer);
        addBean(this.socketOptions);
    }
}
