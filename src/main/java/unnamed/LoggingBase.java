/*
 * Serializable abstract base whose only member is a static logger named after this class, shared
 * by subclasses.
 */
package unnamed;

import java.io.Serializable;
import java.util.Properties;

public abstract class LoggingBase implements Serializable {

    public static final Logger2 LOG;

    static {
        Properties properties = LoggerFactory.PROPERTIES;
        LOG = LoggerFactory.getLogger(LoggingBase.class.getName());
    }
}
