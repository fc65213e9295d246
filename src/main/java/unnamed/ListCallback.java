/*
 * Turns a list of ItemFilter entries into a result of type T.
 */
package unnamed;

import java.util.List;

public interface ListCallback<T> {
    T apply(List<ItemFilter> list);
}
