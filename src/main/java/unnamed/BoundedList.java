/*
 * ArrayList of ListItem with a fixed limit that hasRoom compares size against; the no-argument
 * constructor sets that limit to 0, so hasRoom then always returns false.
 */
package unnamed;

import java.util.ArrayList;

public final class BoundedList extends ArrayList<ListItem> {
    public final int limit;

    public final boolean hasRoom() {
        return size() < this.limit;
    }

    public BoundedList() {
        super(0);
        this.limit = 0;
    }

    @Override // java.util.ArrayList, java.util.AbstractList, java.util.Collection, java.lang.Object
    public final Object clone() {
        return super.clone();
    }
}
