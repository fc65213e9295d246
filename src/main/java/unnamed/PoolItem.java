/*
 * Linked item carrying a payload and a MessageTarget, taken from a shared pool when one is
 * available.
 */
package unnamed;

import java.util.ArrayList;

public final class PoolItem {
    public static final ArrayList pool = new ArrayList();
    public PoolItem next;
    public Object payload;
    public MessageTarget target;

    public PoolItem(Object o, MessageTarget messageTarget) {
        this.payload = o;
        this.target = messageTarget;
    }

    /**
     * Takes the last pooled item under the pool's lock and resets all three fields, so nothing
     * from its earlier use remains; an empty pool creates a new item.
     */
    public static PoolItem obtain(MessageTarget target, Object obj) {
        ArrayList arrayList = pool;
        synchronized (arrayList) {
            int size = arrayList.size();
            if (size <= 0) {
                return new PoolItem(obj, target);
            }
            PoolItem remove = (PoolItem) pool.remove(size - 1);
            remove.payload = obj;
            remove.target = target;
            remove.next = null;
            return remove;
        }
    }
}
