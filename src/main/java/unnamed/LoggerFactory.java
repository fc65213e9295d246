/*
 * Lazily creates a single root NamedPath and asks it for a logger tagged with the requested name.
 */
package unnamed;

import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Named loggers for the server and client code: one logger per dotted name, children made from the
 * root logger. The level comes from the system property "log.LEVEL" (DEBUG, INFO or WARN).
 */
public final class LoggerFactory {
    /**
     * The system properties serve as defaults, so getProperty finds a log.LEVEL set there unless
     * it is set in this object.
     */
    public static final Properties PROPERTIES = new Properties(System.getProperties());
    public static final ConcurrentHashMap<String, Logger2> cache = new ConcurrentHashMap<>();
    public static volatile NamedPath root;

    /**
     * The method is synchronized and root is volatile, so callers racing on first use build only
     * one root.
     */
    public static synchronized void ensureRoot() {
        if (root == null) root = new NamedPath("");
    }

    public static Logger2 getLogger(String name) {
        ensureRoot();
        return root.withTag(name);
    }
}
