/*
 * Holds a single static, untyped concurrent map shared across the process.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class CacheHolder {
    public static final ConcurrentHashMap cache = new ConcurrentHashMap();
}
