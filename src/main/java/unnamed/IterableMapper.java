package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Collects a Sequence into a List in one pass. No elements yields EmptyLists.EMPTY and one element
 * yields FileUtils.render(first); only two or more produce a new ArrayList. With three elements,
 * for example, the first is taken up front and the loop adds the other two.
 */
public final class IterableMapper extends staged {
    public static final List toList(final Sequence sequence) {
        Iterator iterator = sequence.iterator();
        if (!iterator.hasNext()) {
            return EmptyLists.EMPTY;
        } else {
            Object first = iterator.next();
            if (!iterator.hasNext()) {
                return FileUtils.render(first);
            } else {
                ArrayList list = new ArrayList();
                list.add(first);

                do {
                    list.add(iterator.next());
                } while(iterator.hasNext());

                return list;
            }
        }
    }
}
