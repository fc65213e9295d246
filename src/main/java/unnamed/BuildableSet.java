/*
 * Stores elements as keys of a BuildableMap, with Boolean.TRUE as every value, so all changes pass
 * through the map's read-only check. The set's own add, remove and clear go through the map. The
 * iterator's remove calls build first, because removal through the key set iterator does not pass
 * through BuildableMap.remove.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;

/**
 * A set kept as the keys of a BuildableMap, so it turns read-only with its map.
 */
public class BuildableSet<E> extends AbstractSet<E> {
    public static final BuildableSet EMPTY = new BuildableSet();

    static {
        EMPTY.map.isReadOnly = true;
    }

    public final BuildableMap<E, Boolean> map = new BuildableMap<>();

    @Override
    public boolean add(E element) {
        // put returns the previous value, which is null only for a new key because every stored
        // value is TRUE. Adding an element a second time returns false.
        return map.put(element, Boolean.TRUE) == null;
    }

    @Override
    public boolean remove(Object element) {
        return map.remove(element) != null;
    }

    @Override
    public boolean contains(Object element) {
        return map.containsKey(element);
    }

    @Override
    public void clear() {
        map.clear();
    }

    @Override
    public Iterator<E> iterator() {
        final Iterator<E> keys = map.keySet().iterator();
        return new Iterator<E>() {
            @Override
            public boolean hasNext() {
                return keys.hasNext();
            }

            @Override
            public E next() {
                return keys.next();
            }

            @Override
            public void remove() {
                // Throws before keys.remove runs, so a read-only set keeps the element.
                map.build();
                keys.remove();
            }
        };
    }

    @Override
    public int size() {
        return map.size();
    }
}
