/*
 * Holds one raw-typed empty list for reuse; being Collections.emptyList, any add throws
 * UnsupportedOperationException, and the private constructor blocks instances.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * The shared empty read-only list.
 */
public final class EmptyLists {
    public static final List EMPTY = Collections.emptyList();

    private EmptyLists() {
    }
}
