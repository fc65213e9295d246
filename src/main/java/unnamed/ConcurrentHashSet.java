/*
 * A Set backed by a ConcurrentHashMap whose keys are the elements and whose values are all
 * Boolean.TRUE. Single-element operations go straight to the map. Bulk, comparison, iteration and
 * array operations go through the map's key-set view.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class ConcurrentHashSet<E> extends AbstractSet<E> {
    public final ConcurrentHashMap map = new ConcurrentHashMap();


    /**
     * This is a live view of the map's keys, so removals through it also remove entries from the
     * map.
     */
    public transient Set<E> keys = ((AbstractMap) this.map).keySet();

    @Override
    public final boolean add(E e) {
        // put returns the previous value, so add reports true only when the element was absent;
        // ConcurrentHashMap rejects null elements.
        return this.map.put(e, Boolean.TRUE) == null;
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(Object o) {
        return this.map.containsKey(o);
    }

    @Override
    public final boolean containsAll(Collection<?> c) {
        return this.keys.containsAll(c);
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality and hashing follow the key set, so the set equals any Set that holds the same
        // elements.
        return obj == this || this.keys.equals(obj);
    }

    @Override
    public final int hashCode() {
        return this.keys.hashCode();
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Iterator<E> iterator() {
        // The iterator walks the live key view and does not throw ConcurrentModificationException
        // while other threads change the set.
        return this.keys.iterator();
    }

    @Override
    public final boolean remove(Object o) {
        // An element counts as removed only when it had a mapping.
        return this.map.remove(o) != null;
    }

    @Override
    public final boolean removeAll(Collection<?> c) {
        return this.keys.removeAll(c);
    }

    @Override
    public final boolean retainAll(Collection<?> c) {
        return this.keys.retainAll(c);
    }

    @Override
    public final int size() {
        return this.map.size();
    }

    @Override
    public final Object[] toArray() {
        return this.keys.toArray();
    }

    @Override
    public final <T> T[] toArray(T[] objArr) {
        return this.keys.toArray(objArr);
    }

    @Override
    public final String toString() {
        return this.keys.toString();
    }
}
