package unnamed;

import androidx.collection.SimpleArrayMap;

/** An array-backed map (androidx.collection's SimpleArrayMap under the name its callers use). */
public class MultiValueMap<K, V> extends SimpleArrayMap<K, V> {
}
