/*
 * Opens outgoing TCP connections for a Destination and reports failures back to it. onConnection
 * opens a SocketChannel with Nagle disabled. When reuseAddress is set it connects in blocking mode
 * with the configured timeout; otherwise it connects without blocking, schedules a
 * ConnectTimeoutTask and records it in pendingChannels under the channel. The ChannelListener's
 * onFailure and the timeout task each remove that entry, so a channel is tracked only while its
 * non-blocking connect is pending. UpgradableConnection is a separate StateListener wrapper that
 * forwards each call to a delegate, which upgrade() swaps for a secure end point.
 */
package unnamed;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.nio.channels.SocketChannel;
import java.nio.channels.UnresolvedAddressException;
import java.util.Objects;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.SSLEngine;

public final class ChannelConnector extends ManagedContainer
        implements HttpServer.ConnectionListener {

    public static final Logger2 LOG;

    static {
        Properties properties = LoggerFactory.PROPERTIES;
        LOG = LoggerFactory.getLogger(ChannelConnector.class.getName());
    }

    /**
     * Supplies reuseAddress, connectTimeout, timeoutQueue and threadPool; it is added as a bean
     * with the flag false, and the listener with true.
     */
    public final HttpServer config;
    public final ChannelListener connectListener = new ChannelListener();
    /**
     * Holds a channel only between its non-blocking connect in onConnection and either onFailure
     * or onTimeout; the blocking branch never adds to it.
     */
    public final ConcurrentHashMap<SocketChannel, Scheduler.Task> pendingChannels = new ConcurrentHashMap<>();

    public final class ChannelListener
            extends ListenerBase {

        public Logger2 managerLog = LOG;

        @Override
        public final void onFailure(SocketChannel channel, Throwable ex, Object context) {
            // Removing the entry and cancelling its task first keeps the channel out of
            // pendingChannels once its failure has been reported.
            Scheduler.Task task = pendingChannels.remove(channel);
            if (task != null) task.cancel();
            // A Destination context gets the error itself; any other context only produces an info
            // line with the exception, channel and context, plus the stack trace at debug level.
            if (context instanceof Destination) {
                ((Destination) context).onFailure(ex);
            } else {
                logger.info(ex + "," + channel + "," + context);
                logger.debugThrowable(ex);
            }
        }

        @Override
        public final boolean dispatch(Runnable task) {
            // Listener work runs on the server's thread pool, and the pool's result is returned
            // unchanged.
            return config.threadPool.dispatch(task);
        }
    }

    /**
     * Forwards each StateListener call to whichever delegate it currently holds; toString adds an
     * "Upgradable:" prefix.
     */
    public static final class UpgradableConnection
            implements StateListener {

        public StateListener delegate;
        public SSLEngine sslEngine;

        /**
         * The order matters. The old delegate's connection is read first, and the new
         * SecureConnection is set as the old delegate's connection. Only then does the secure end
         * point become the delegate and take the original connection, so afterwards every
         * forwarded call reaches the secure end point. The cast throws ClassCastException if the
         * current connection is not an SslConnectionImpl.
         */
        public final void upgrade() {
            SslConnectionImpl connection = (SslConnectionImpl) delegate.getConnection();
            SecureConnection sslConnection = new SecureConnection(sslEngine, delegate);
            delegate.setConnection(sslConnection);
            SecureConnection.SecureEndPoint upgraded = sslConnection.upgraded;
            delegate = upgraded;
            upgraded.setConnection(connection);
            LOG.debug("upgrade {} to {} for {}", this, sslConnection, connection);
        }

        public UpgradableConnection(StateListener delegate, SSLEngine sslEngine) {
            this.sslEngine = sslEngine;
            this.delegate = delegate;
        }

        @Override
        public final boolean isIdleTimedOut(long idleForMs) throws ConnectionException {
            return delegate.isIdleTimedOut(idleForMs);
        }

        @Override
        public final String getEndPointName() {
            return delegate.getEndPointName();
        }

        @Override
        public final boolean isComplete() {
            return delegate.isComplete();
        }

        @Override
        public final int compareRanges(ResourceSource r1, ResourceSource r2) {
            return delegate.compareRanges(r1, r2);
        }

        @Override
        public final void close() {
            delegate.close();
        }

        @Override
        public final boolean isReady() {
            return delegate.isReady();
        }

        @Override
        public final int getFlushSize() {
            return delegate.getFlushSize();
        }

        @Override
        public final String toString() {
            return FragmentVisibilityUtils.startBuilder("Upgradable:").append(delegate.toString()).toString();
        }

        @Override
        public final void setTimeout(int timeout) throws SocketException {
            delegate.setTimeout(timeout);
        }

        @Override
        public final boolean isExpired(long now) throws ConnectionException {
            return delegate.isExpired(now);
        }

        @Override
        public final boolean isEmpty() {
            return delegate.isEmpty();
        }

        @Override
        public final void flush() throws IOException {
            delegate.flush();
        }

        @Override
        public final String getProtocol() {
            return delegate.getProtocol();
        }

        @Override
        public final Connection2 getConnection() {
            return delegate.getConnection();
        }

        @Override
        public final void onIdle() {
            delegate.onIdle();
        }

        @Override
        public final Object getAttachment() {
            return delegate.getAttachment();
        }

        @Override
        public final boolean isOpen() {
            return delegate.isOpen();
        }

        @Override
        public final void setConnection(Connection2 connection) {
            delegate.setConnection(connection);
        }

        @Override
        public final void attachSource(Scheduler.Task replyInfo) {
            delegate.attachSource(replyInfo);
        }

        @Override
        public final int indexOf(ResourceSource r) {
            return delegate.indexOf(r);
        }

        @Override
        public final int lastIndexOf(ResourceSource r) {
            return delegate.lastIndexOf(r);
        }

        @Override
        public final void seekTo(Scheduler.Task r, long offset) {
            delegate.seekTo(r, offset);
        }

        @Override
        public final boolean isReusable() {
            return delegate.isReusable();
        }

        @Override
        public final void pause() {
            delegate.pause();
        }

        @Override
        public final void release() {
            delegate.release();
        }

        @Override
        public final String getName() {
            return delegate.getName();
        }

        @Override
        public final int getMaxSize() {
            return delegate.getMaxSize();
        }

        @Override
        public final void reset() {
            delegate.reset();
        }
    }

    public final class ConnectTimeoutTask extends Scheduler.Task {
        public final SocketChannel channel;
        public final Destination callback;

        public ConnectTimeoutTask(SocketChannel channel, Destination callback) {
            this.channel = channel;
            this.callback = callback;
        }

        @Override
        public final void onTimeout() {
            // A channel that is no longer connecting is left alone, so a late timeout does
            // nothing.
            if (channel.isConnectionPending()) {
                LOG.debug("Channel {} timed out while connecting, closing it", channel);
                try {
                    channel.close();
                } catch (IOException x) {
                    LOG.errorThrowable(x);
                }
                // The entry is removed and the callback gets a SocketTimeoutException even when
                // close failed, since that IOException is only logged.
                pendingChannels.remove(channel);

                callback.onFailure(new SocketTimeoutException());
            }
        }
    }

    public ChannelConnector(HttpServer config) {
        this.config = config;
        addBean(config, false);
        addBean(connectListener, true);
    }

    @Override
    public final void onConnection(Destination callback) throws IOException {
        SocketChannel channel = null;
        try {
            channel = SocketChannel.open();

            Objects.requireNonNull(callback);
            HostAddress address = callback.address;
            // Nagle's algorithm is turned off on every new channel, before either connect path.
            channel.socket().setTcpNoDelay(true);
            if (config.reuseAddress) {
                // Blocks for up to connectTimeout, narrowed to int, so no timeout task is
                // scheduled; the channel turns non-blocking only after it has connected.
                channel.socket().connect(address.toInetSocketAddress(), (int) config.connectTimeout);
                channel.configureBlocking(false);
                connectListener.log(channel, callback);
            } else {
                // Non-blocking mode must be set before connect so the call returns at once with
                // the connect still pending, which is the state ConnectTimeoutTask checks for.
                channel.configureBlocking(false);
                channel.connect(address.toInetSocketAddress());

                connectListener.log(channel, callback);

                ConnectTimeoutTask timeout = new ConnectTimeoutTask(channel, callback);
                // The delay is connectTimeout minus the queue's baseTime; for example, 15000 and
                // 1000 give 14000.
                config.timeoutQueue.schedule(timeout, config.connectTimeout - config.timeoutQueue.baseTime);

                pendingChannels.put(channel, timeout);
            }
        } catch (UnresolvedAddressException | IOException ex) {
            if (channel != null) channel.close();
            callback.onFailure(ex);
        }
    }
}
