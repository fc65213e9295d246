/*
 * Abstract pool of Callback5 instances. acquire() hands out a queued instance or builds a new one
 * through createObject(), and release() queues an instance for reuse. Both calls treat pool as a
 * Queue, and only the no-argument constructor creates one; the Object constructor stores whatever
 * it receives as pool.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Queue;

public abstract class BaseEntity {

    private static final int DEFAULT_POOL_SIZE = 20;
    public Object pool;

    public BaseEntity() {
        pool = new ArrayDeque<>(DEFAULT_POOL_SIZE);
    }

    public BaseEntity(FragmentVisibilityUtils fragmentHelper) {
    }

    public BaseEntity(Object object) {
        this.pool = object;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public final Callback5 acquire() {
        Callback5 result = (Callback5) ((Queue) pool).poll();

        return (result != null) ? result : createObject();
    }
    
    public abstract Callback5 createObject();

    @SuppressWarnings({"unchecked", "rawtypes"})
    public final void release(Callback5 data) {
        // Once 20 instances are queued, further released instances are not kept.
        if (((Queue) pool).size() < DEFAULT_POOL_SIZE) {
            ((Queue) pool).offer(data);
        }
    }

    public abstract void reset(Object data, float value);
    
    public abstract float sizeOf(Object bufferSize);
}
