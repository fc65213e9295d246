/*
 * Sorts a list in place by natural order; lists with fewer than two elements are left untouched.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public class SortUtils extends CollectionHelpers {

    public static <T extends Comparable<? super T>> void sortList(List<T> list) {
        if (list.size() > 1) {
            Collections.sort(list);
        }
    }

}
