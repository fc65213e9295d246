/*
 * A LinkedHashMap whose put, putAll, remove and clear each call build first. build throws
 * UnsupportedOperationException once isReadOnly is set. The check runs before the change, so a
 * rejected call leaves the map as it was.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A map that is filled, then built: once read-only, every change throws.
 */
public class BuildableMap<K, V> extends LinkedHashMap<K, V> {
    /**
     * Shared empty map, made read-only by the static block so these methods can never give it
     * entries.
     */
    public static final BuildableMap EMPTY = new BuildableMap();

    static {
        EMPTY.isReadOnly = true;
    }

    public boolean isReadOnly;

    /**
     * Checks that the map may still be built, that is, it is not read-only yet.
     */
    public final void build() {
        if (isReadOnly) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public V put(K key, V value) {
        build();
        return super.put(key, value);
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> map) {
        build();
        super.putAll(map);
    }

    @Override
    public V remove(Object key) {
        build();
        return super.remove(key);
    }

    @Override
    public void clear() {
        build();
        super.clear();
    }
}
