/*
 * A multimap whose per-key collections are lists made by the supplied factory. Its map and key-set
 * views match the backing map's kind: navigable views for a NavigableMap, sorted views for a
 * SortedMap, plain ones otherwise, so ordered operations stay available.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Set;
import java.util.SortedMap;

public final class ListSupplierMultimap<K, V> extends WrappedMultimap<K, V> {

    /**
     * Being transient, the factory is skipped by default Java serialization.
     */
    public transient Supplier<? extends List<V>> listFactory;

    public ListSupplierMultimap(Map<K, Collection<V>> map, Supplier<? extends List<V>> listFactory) {
        super(map);
        this.listFactory = listFactory;
    }

    @Override
    public final Collection createCollection() {
        return (List<V>) this.listFactory.get();
    }

    @Override
    public final Map<K, Collection<V>> createAsMap() {
        Map<K, Collection<V>> map = this.map;
        // NavigableMap is tested before SortedMap because every NavigableMap is also a SortedMap.
        return map instanceof NavigableMap ? new AbstractMultimap.NavigableAsMap((NavigableMap) this.map) : map instanceof SortedMap ? new AbstractMultimap.SortedAsMap((SortedMap) this.map) : new AbstractMultimap.AsMap(this.map);
    }

    @Override
    public final Set<K> createKeySet() {
        Map<K, Collection<V>> map = this.map;
        return map instanceof NavigableMap ? new AbstractMultimap.NavigableKeySet((NavigableMap) this.map) : map instanceof SortedMap ? new AbstractMultimap.SortedKeySet((SortedMap) this.map) : new AbstractMultimap.KeySet(this.map);
    }
}
