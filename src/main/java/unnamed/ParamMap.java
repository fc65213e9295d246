package unnamed;

import androidx.collection.ArrayMap;

/**
 * The query parameters of a site request, in insertion order of small maps (wd, pg, ac, ids...).
 */
public final class ParamMap<K, V> extends ArrayMap<K, V> {
}
