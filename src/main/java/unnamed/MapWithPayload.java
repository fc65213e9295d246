package unnamed;

import java.util.Map;

/** Map that also exposes a payload object. */
public interface MapWithPayload<K, V> extends Map<K, V>, KeyedCollection {

  /**
   * Returns the payload carried alongside the map entries.
   */
  Object getPayload();
}
