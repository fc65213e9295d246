/*
 * A BaseState holding an insertion-ordered LinkedHashMap, created empty for each instance.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class MapState extends BaseState {
    public final LinkedHashMap map = new LinkedHashMap<>();
}
