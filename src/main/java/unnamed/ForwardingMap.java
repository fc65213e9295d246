/*
 * Implements Map by forwarding every call to the delegate field of HeaderStore.HeaderMap, casting
 * this to that type first. An instance that is not a HeaderStore.HeaderMap therefore throws
 * ClassCastException on its first call. The generic casts are unchecked: the delegate's String
 * keys and List<String> values, as putAll's cast shows, are only assumed to match K and V.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class ForwardingMap<K, V> extends MapBase implements Map<K, V> {
  @Override
  public final void clear() {
    ((HeaderStore.HeaderMap) this).delegate.clear();
  }
  
  @Override
  public boolean containsKey(Object key) {
    return ((HeaderStore.HeaderMap) this).delegate.containsKey(key);
  }
  
  @Override
  public Set<Map.Entry<K, V>> entrySet() {
    return (Set<Map.Entry<K, V>>) (Set) ((HeaderStore.HeaderMap) this).delegate.entrySet();
  }
  
  @Override
  public V get(Object key) {
    return (V) ((HeaderStore.HeaderMap) this).delegate.get(key);
  }
  
  @Override
  public boolean isEmpty() {
    return ((HeaderStore.HeaderMap) this).delegate.isEmpty();
  }
  
  @Override
  public Set<K> keySet() {
    return (Set<K>) ((HeaderStore.HeaderMap) this).delegate.keySet();
  }
  
  @Override
  public final V put(K key, V value) {
    // Goes through a raw Map so any K and V compile; neither the key type nor the value type is
    // checked at runtime.
    return (V)((Map)((HeaderStore.HeaderMap) this).delegate).put(key, value);
  }
  
  /**
   * The cast to String keys and List<String> values is erased at runtime, so entries of other
   * types are not rejected here.
   */
  @Override
  public final void putAll(Map<? extends K, ? extends V> map) {
    ((HeaderStore.HeaderMap) this).delegate.putAll((Map<? extends String, ? extends List<String>>) map);
  }
  
  @Override
  public final V remove(Object key) {
    return (V) ((HeaderStore.HeaderMap) this).delegate.remove(key);
  }
  
  @Override
  public int size() {
    return ((HeaderStore.HeaderMap) this).delegate.size();
  }
  
  @Override
  public final Collection<V> values() {
    return (Collection<V>) ((HeaderStore.HeaderMap) this).delegate.values();
  }
}
