/*
 * Holds BaseInterpolator items in one of two forms: a TreeSet ordered by a chosen comparator, or,
 * in list mode (type 4), a list kept in insertion order. A separate atomic counter tracks the
 * element count. Methods that change membership take the lock object and update the counter in the
 * same step, so getSize can be read without locking. Callers walk the items with a Sorts.Task
 * visitor, whose return code can stop the walk or remove the current item. Sorted queues can also
 * copy out a key range as a new list-mode queue.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

public final class ItemQueue implements Sorts {
    public Collection<BaseInterpolator> items;
    /**
     * Monitor for membership changes; the sub-queue created in subRange is given this same object,
     * so both share one lock.
     */
    public Object lock = new Object();
    public volatile AtomicInteger size = new AtomicInteger(0);
    /**
     * Values 0, 1 and 2 pick a comparator; 4 means items is a LinkedList in insertion order, and
     * first, last and subRange cast items according to this value.
     */
    public int type = 0;
    public boolean copyOnWrite;
    public ZeroMetrics startKeyTemplate;
    public ZeroMetrics endKeyTemplate;
    public ZeroMetrics startKey;
    public ZeroMetrics endKey;
    public ItemQueue subQ;

    public final Sorts subRange(long start, long end) {
        synchronized (this.lock) {
            Collection<BaseInterpolator> subSet;
            // List-mode or empty queues have no range to cut, so the result is null.
            if (this.type == 4 || (subSet = this.items) == null || subSet.size() == 0) {
                subSet = null;
            } else {
                if (this.subQ == null) {
                    ItemQueue itemQueue = new ItemQueue(0, this.copyOnWrite);
                    this.subQ = itemQueue;
                    itemQueue.lock = this.lock;
                }
                // The two bound keys are created once and reused, so each call overwrites their
                // values; holding the lock keeps concurrent calls from mixing bounds.
                if (this.startKey == null) {
                    this.startKey = new ZeroMetrics("start");
                }
                if (this.endKey == null) {
                    this.endKey = new ZeroMetrics("end");
                }
                this.startKey.setValue(start);
                this.endKey.setValue(end);
                // SortedSet.subSet includes the start key and excludes the end key, in comparator
                // order.
                subSet = ((SortedSet) this.items).subSet(this.startKey, this.endKey);
            }
            if (subSet != null && !subSet.isEmpty()) {
                // The range view is copied into a LinkedList, so the returned queue is in list
                // mode and does not change when this queue does; an empty range gives null.
                return new ItemQueue(new LinkedList(subSet));
            }
            return null;
        }
    }

    public final void clear() {
        synchronized (this.lock) {
            Collection<BaseInterpolator> collection = this.items;
            if (collection != null) {
                collection.clear();
                this.size.set(0);
            }
        }
        // Runs after the lock is released; it drops the sub-queue and replaces both template keys.
        if (this.subQ != null) {
            this.subQ = null;
            this.startKeyTemplate = new ZeroMetrics("start");
            this.endKeyTemplate = new ZeroMetrics("end");
        }
    }

    public final int getSize() {
        return this.size.get();
    }

    public final boolean isEmpty() {
        Collection<BaseInterpolator> collection = this.items;
        return collection == null || collection.isEmpty();
    }

    public final boolean add(BaseInterpolator item) {
        boolean added = false;
        synchronized (this.lock) {
            Collection<BaseInterpolator> collection = this.items;
            if (collection == null) {
                return false;
            }
            try {
                // A TreeSet rejects an item its comparator ranks equal to an existing one, so add
                // returns false and size is unchanged; a thrown exception is printed and also
                // reported as false.
                if (collection.add(item)) {
                    this.size.incrementAndGet();
                    added = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return added;
        }
    }

    public final BaseInterpolator last() {
        Collection<BaseInterpolator> collection = this.items;
        if (collection == null || collection.isEmpty()) {
            return null;
        }
        // List mode returns the most recently added item; sorted mode returns the greatest item by
        // the comparator.
        if (this.type == 4) {
            return (BaseInterpolator) ((LinkedList) this.items).peekLast();
        }
        return (BaseInterpolator) ((SortedSet) this.items).last();
    }

    public final BaseInterpolator first() {
        Collection<BaseInterpolator> collection = this.items;
        if (collection == null || collection.isEmpty()) {
            return null;
        }
        if (this.type == 4) {
            return (BaseInterpolator) ((LinkedList) this.items).peek();
        }
        return (BaseInterpolator) ((SortedSet) this.items).first();
    }

    public final boolean remove(BaseInterpolator item) {
        boolean removed = false;
        if (item == null) {
            return false;
        }
        // The item is deselected before removal is tried, even if it turns out not to be in the
        // queue.
        if (item.isSelected()) {
            item.setSelected(false);
        }
        synchronized (this.lock) {
            if (this.items.remove(item)) {
                this.size.decrementAndGet();
                removed = true;
            }
        }
        return removed;
    }

    public final void setItems(Collection<BaseInterpolator> items) {
        // A sorted copy-on-write queue keeps its own TreeSet and comparator and refills it, so the
        // caller's items are copied in; otherwise the caller's collection itself becomes the
        // backing store.
        if (this.copyOnWrite && this.type != 4) {
            synchronized (this.lock) {
                this.items.clear();
                this.items.addAll(items);
                items = this.items;
            }
        } else {
            this.items = items;
        }
        // Any List switches the queue to list mode, so first, last and subRange then treat it as
        // insertion ordered.
        if (items instanceof List) {
            this.type = 4;
        }
        this.size.set(items == null ? 0 : items.size());
    }

    public final void iterateLocked(Sorts.Task<? super BaseInterpolator, ?> visitor) {
        synchronized (this.lock) {
            iterate(visitor);
        }
    }

    /**
     * Runs without taking the lock; iterateLocked wraps this same walk in the lock.
     */
    public final void iterate(Sorts.Task<? super BaseInterpolator, ?> visitor) {
        visitor.onPreExecute();
        Iterator<BaseInterpolator> it = this.items.iterator();
        while (it.hasNext()) {
            BaseInterpolator baseInterpolator = it.next();
            if (baseInterpolator != null) {
                // Return codes: 1 stops, 2 removes the item and continues, 3 removes it and stops,
                // and any other value continues. For example, returning 2 for two of five items
                // leaves size at 3. Null elements are skipped without calling the visitor.
                int action = visitor.doInBackground(baseInterpolator);
                if (action == 1) {
                    break;
                } else if (action == 2) {
                    it.remove();
                    this.size.decrementAndGet();
                } else if (action == 3) {
                    it.remove();
                    this.size.decrementAndGet();
                    break;
                }
            }
        }
        // Reached only when the walk ends or breaks normally; an exception from doInBackground
        // skips it.
        visitor.onPostExecute();
    }

    /**
     * sort 0 orders by time, 1 by ascending float and 2 by descending float, while 4 builds an
     * unsorted LinkedList; copyWrite is recorded and passed to the comparator only for sorted
     * queues.
     */
    public ItemQueue(int sort, boolean copyWrite) {
        Sorts.BaseComparator comparator = null;
        if (sort == 0) {
            comparator = new Sorts.TimeComparator(copyWrite);
        } else if (sort == 1) {
            comparator = new Sorts.FloatAscComparator(copyWrite);
        } else if (sort == 2) {
            comparator = new Sorts.FloatDescComparator(copyWrite);
        }
        AbstractCollection collection;
        if (sort == 4) {
            collection = new LinkedList();
        } else {
            this.copyOnWrite = copyWrite;
            comparator.sameFirst = copyWrite;
            collection = new TreeSet(comparator);
        }
        this.items = collection;
        this.type = sort;
        this.size.set(0);
    }

    /**
     * Wraps an existing collection; copyOnWrite is still false here, so the collection is adopted
     * rather than copied.
     */
    public ItemQueue(Collection<BaseInterpolator> items) {
        setItems(items);
    }
}
