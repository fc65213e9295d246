/*
 * Static holder for a cached Method, an availability flag and a lock object.
 */
package unnamed;

import java.lang.reflect.Method;

public final class ReflectionCache {
    public static boolean reflectionAvailable;
    public static final Object LOCK = new Object();
    public static Method cachedMethod;
}
