/*
 * Base for Jetty session-id managers that prepares the random source when the lifecycle starts. If
 * no generator is present, start creates a SecureRandom, and falls back to a plain Random flagged
 * as weak if that fails. An existing generator is instead reseeded by mixing its next value with
 * the clock, this object's hash and free memory. Stop does nothing.
 */
package unnamed;

import java.security.SecureRandom;
import java.util.Random;
import org.eclipse.jetty.server.SessionIdManager;
import org.eclipse.jetty.util.component.AbstractLifeCycle;
import org.eclipse.jetty.util.log.Log;
import org.eclipse.jetty.util.log.Logger;

public abstract class BaseSessionIdManager extends AbstractLifeCycle implements SessionIdManager {

    public static final Logger LOG = Log.getLogger(BaseSessionIdManager.class.getName());

    public Random _random;
    /**
     * Set only when SecureRandom construction failed and the plain Random fallback is in use.
     */
    public boolean _weakRandom;
    public long _timeoutMillis = 100000L;

    @Override
    public void doStart()  {
        if (_random == null) {
            try {
                _random = new SecureRandom();
            } catch (Exception e) {
                LOG.warn("Could not generate SecureRandom for session-id randomness", e);
                _random = new Random();
                _weakRandom = true;
            }
        } else
            _random.setSeed(_random.nextLong() ^ System.currentTimeMillis() ^ hashCode() ^ Runtime.getRuntime().freeMemory());
    }

    @Override
    public void doStop() {}
}
