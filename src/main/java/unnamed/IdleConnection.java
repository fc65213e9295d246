/*
 * Base class for a Jetty connection that wraps a Connection3 and records when it was created. When
 * it expires from idleness, a wrapped connection that is not empty but unreadable is cleared; any
 * other connection is closed. If that fails with an IOException, the error is logged and closing
 * is tried again. A failure of that second close is only logged.
 */
package unnamed;

import java.io.IOException;
import java.util.Properties;
import org.eclipse.jetty.io.Connection;

public abstract class IdleConnection implements Connection
{
    public static final Logger2 LOG;
    public final Connection3 connection;
    public final long creationTime;
    
    static {
        final Properties properties = LoggerFactory.PROPERTIES;
        LOG = LoggerFactory.getLogger(IdleConnection.class.getName());
    }
    
    public IdleConnection(final Connection3 connection) {
        // Uses the current wall-clock time in milliseconds as the creation timestamp.
        this(connection, System.currentTimeMillis());
    }
    
    public IdleConnection(final Connection3 connection, final long createdTimeStamp) {
        this.connection = connection;
        this.creationTime = createdTimeStamp;
    }
    
    @Override
    public void onIdleExpired(final long idleForMs) {
        try {
            IdleConnection.LOG.debug("onIdleExpired {}ms {} {}", idleForMs, this, this.connection);
            if (!this.connection.isEmpty() && !this.connection.isReadable()) {
                this.connection.clearAll();
            }
            else {
                this.connection.close();
            }
        }
        catch (IOException e) {
            IdleConnection.LOG.errorThrowable(e);
            try {
                this.connection.close();
            }
            catch (IOException e2) {
                IdleConnection.LOG.errorThrowable(e2);
            }
        }
    }
    
    @Override
    public final long getTimeStamp() {
        // Returns the creation time given at construction, not the time of last activity.
        return this.creationTime;
    }
    
    @Override
    public String toString() {
        return String.format("", new Object[] { this.getClass().getSimpleName(), this.hashCode() });
    }
}
