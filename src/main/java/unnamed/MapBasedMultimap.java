/*
 * Multimap that keeps each key's values in a collection from createCollection, keeps totalSize as
 * the running count of stored values, and hands out per-key collections wrapped as list views.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.RandomAccess;

public abstract class MapBasedMultimap<K, V> extends AbstractMultimap<K, V> {

  public MapBasedMultimap(Map<K, Collection<V>> map) {
    super(map);
  }

  @Override
  public final Map<K, Collection<V>> asMap() {
    // The map view is built on the first call and the cached asMapCache instance is returned
    // afterward.
    Map<K, Collection<V>> result = asMapCache;
    return (result == null) ? asMapCache = createAsMap() : result;
  }

  public final boolean put(K key, V value) {
    // A new key gets a fresh collection that is stored in the map only after its first add
    // succeeds, so putting a value under an absent key raises totalSize by 1 and maps the key. A
    // rejected add on an existing collection returns false and leaves totalSize unchanged.
    Collection<V> collection = map.get(key);
    if (collection == null) {
      collection = createCollection();
      if (collection.add(value)) {
        totalSize++;
        map.put(key, collection);
        return true;
      } else {
        // A new empty collection must accept its first value, or the multimap would be left
        // inconsistent.
        throw new AssertionError("New Collection violated the Collection spec");
      }
    } else if (collection.add(value)) {
      totalSize++;
      return true;
    } else {
      return false;
    }
  }

  @Override
  public final boolean equals(Object object) {
    return super.equals(object);
  }

  // Random-access lists get a wrapper that keeps the RandomAccess marker.
  @Override
  public final Collection<V> wrapCollection(K key, Collection<V> collection) {
    // Collections from createCollection must be Lists, or this cast throws ClassCastException.
    List<V> list = (List) collection;
    return list instanceof RandomAccess
        ? new AbstractMultimap.RandomAccessWrappedList(key, list, null)
        : new AbstractMultimap.WrappedList(key, list, null);
  }
}
