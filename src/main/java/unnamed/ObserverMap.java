/*
 * Keeps key-value pairs in insertion order with add-once semantics, and iterates over a copy of
 * the entries taken when iteration starts: entries added during an iteration are not visited, and
 * removed ones still are.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Observers in the order they were added, each with its value. Iteration runs over a snapshot, so
 * an observer may be added or removed while the others are notified.
 */
public final class ObserverMap<K, V> implements Iterable<Map.Entry<K, V>> {
    private final LinkedHashMap<K, V> entries = new LinkedHashMap<>();

    /** Adds the entry unless the key is there already; returns the value that was there, or null. */
    public V putIfAbsent(K key, V value) {
        // A second put with the same key keeps the first value and its position.
        return entries.putIfAbsent(key, value);
    }

    /** Removes the key; returns its value, or null when it was not there. */
    public V remove(K key) {
        return entries.remove(key);
    }

    @Override
    public EntryIterator iterator() {
        // The copy is made here; the iterator keeps Iterator's default remove, which throws
        // UnsupportedOperationException.
        return new EntryIterator(new ArrayList<>(entries.entrySet()).iterator());
    }

    public final class EntryIterator implements Iterator<Map.Entry<K, V>> {
        private final Iterator<Map.Entry<K, V>> snapshot;

        EntryIterator(Iterator<Map.Entry<K, V>> snapshot) {
            this.snapshot = snapshot;
        }

        @Override
        public boolean hasNext() {
            return snapshot.hasNext();
        }

        @Override
        public Map.Entry<K, V> next() {
            return snapshot.next();
        }
    }
}
