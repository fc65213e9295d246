/*
 * Serializable map entry holding a key and a value that are fixed at construction.
 */
package unnamed;

import java.io.Serializable;

public final class ImmutableMapEntry<K, V> extends AbstractMapEntry<K, V> implements Serializable {
    public final K key;
    public final V value;

    public ImmutableMapEntry(K key, V value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final K getKey() {
        return this.key;
    }

    @Override
    public final V getValue() {
        return this.value;
    }

    @Override
    public final V setValue(V newValue) {
        // Entries are read-only: every setValue call throws, so the value given to the constructor
        // never changes.
        throw new UnsupportedOperationException();
    }
}
