/*
 * Base for read-only map entries: subclasses supply getKey and getValue, and the class gives
 * equality, hash and text that agree with any other Map.Entry.
 */
package unnamed;

import java.util.Map;
import java.util.Objects;

/**
 * A map entry that compares, hashes and prints by its key and value, as Map.Entry specifies.
 */
public abstract class AbstractMapEntry<K, V> implements Map.Entry<K, V> {

    @Override
    public abstract K getKey();

    @Override
    public abstract V getValue();

    /**
     * Entries are read-only, so writing through one throws.
     */
    @Override
    public V setValue(V value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Map.Entry)) {
            return false;
        }
        Map.Entry<?, ?> that = (Map.Entry<?, ?>) object;
        return Objects.equals(getKey(), that.getKey()) && Objects.equals(getValue(), that.getValue());
    }

    @Override
    public int hashCode() {
        K k = getKey();
        V v = getValue();
        // XOR of the two hashes: key 1 with value 1 hashes to 0, the same as an entry of two
        // nulls.
        return (k == null ? 0 : k.hashCode()) ^ (v == null ? 0 : v.hashCode());
    }

    @Override
    public String toString() {
        return getKey() + "=" + getValue();
    }
}
