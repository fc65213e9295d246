package unnamed;

import androidx.core.util.Pools;

/**
 * A pool of reusable instances (acquire and release).
 */
public interface InstancePool<T> extends Pools.Pool<T> {
}
