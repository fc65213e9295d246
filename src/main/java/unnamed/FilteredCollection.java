/*
 * Presents a live view of a backing collection limited to the elements that satisfy a predicate:
 * reads filter on every call, and writes go through to the backing collection. Adding an element
 * that fails the predicate is rejected by an argument check, while clear, remove, removeAll and
 * retainAll only touch matching elements and leave the rest of the backing collection alone. size
 * and isEmpty scan the backing collection each time, so they take time linear in its size.
 */
package unnamed;

import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;
import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

public class FilteredCollection<E> extends AbstractCollection<E> {
    public final Collection<E> unfiltered;
    public final FilterPredicate<? super E> predicate;

    public FilteredCollection(Collection<E> unfiltered, FilterPredicate<? super E> predicate) {
        this.unfiltered = unfiltered;
        this.predicate = predicate;
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean add(E element) {
        // The predicate is checked before insertion, so a rejected element never reaches the
        // backing collection.
        NullChecks.checkArgument(this.predicate.apply(element));
        return this.unfiltered.add(element);
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean addAll(Collection<? extends E> collection) {
        // Every element is checked first and the backing addAll runs only after the loop, so if
        // any element fails, none of them is added.
        Iterator<? extends E> it = collection.iterator();
        while (it.hasNext()) {
            NullChecks.checkArgument(this.predicate.apply(it.next()));
        }
        return this.unfiltered.addAll(collection);
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final void clear() {
        // Only elements matching the predicate are removed; non-matching ones stay in the backing
        // collection.
        NullChecks.removeMatching(this.unfiltered, this.predicate);
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean contains(Object object) {
        Collection<E> collection = this.unfiltered;
        Objects.requireNonNull(collection);
        boolean z = false;
        // A backing collection that rejects the type or null with ClassCastException or
        // NullPointerException is treated as not containing the object.
        try {
            z = collection.contains(object);
        } catch (ClassCastException | NullPointerException unused) {
        }
        if (z) {
            // Reached only when the backing collection holds the object, so the predicate is
            // applied to one of its elements.
            return this.predicate.apply((E) object);
        }
        return false;
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean containsAll(Collection<?> collection) {
        Iterator<?> it = collection.iterator();
        while (it.hasNext()) {
            // Stops at the first element not contained; an empty argument returns true.
            if (!contains(it.next())) {
                return false;
            }
        }
        return true;
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean isEmpty() {
        Iterable iterable = this.unfiltered;
        FilterPredicate<? super E> predicate = this.predicate;
        Iterator it = iterable.iterator();
        NullChecks.checkNotNull(predicate, "predicate");
        boolean z = false;
        // index of the first matching element, or -1 when none matches
        int i = 0;
        while (true) {
            if (it.hasNext()) {
                if (!predicate.apply((E) it.next())) {
                    i++;
                } else {
                    break;
                }
            } else {
                i = -1;
                break;
            }
        }
        // With no match i is -1 and the result is !false, that is true; a match at any index gives
        // false. For a backing [a, b] where only b matches, i stops at 1 and isEmpty returns
        // false.
        return !(i != -1 ? true : z);
    }

    @Override // java.lang.Iterable, java.util.AbstractCollection, java.util.Collection
    public final Iterator<E> iterator() {
        Iterator<E> it = this.unfiltered.iterator();
        FilterPredicate<? super E> predicate = this.predicate;
        Objects.requireNonNull(it);
        Objects.requireNonNull(predicate);
        // Guava's filter returns a lazy, unmodifiable iterator, so calling remove on it throws
        // UnsupportedOperationException.
        return Iterators.filter(it, predicate::apply);
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean remove(Object object) {
        // Going through contains means an element that fails the predicate is never removed, even
        // when the backing collection holds it.
        return contains(object) && this.unfiltered.remove(object);
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean removeAll(Collection<?> collection) {
        Iterator<E> it = this.unfiltered.iterator();
        boolean z = false;
        while (it.hasNext()) {
            E next = it.next();
            // Only matching elements are candidates, and removal goes through the backing iterator
            // itself rather than the collection.
            if (this.predicate.apply(next) && collection.contains(next)) {
                it.remove();
                z = true;
            }
        }
        return z;
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean retainAll(Collection<?> collection) {
        Iterator<E> it = this.unfiltered.iterator();
        boolean z = false;
        while (it.hasNext()) {
            E next = it.next();
            // Elements that fail the predicate are kept whatever the argument holds, since they
            // lie outside this view.
            if (this.predicate.apply(next) && !collection.contains(next)) {
                it.remove();
                z = true;
            }
        }
        return z;
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final int size() {
        int i = 0;
        Iterator<E> it = this.unfiltered.iterator();
        while (it.hasNext()) {
            if (this.predicate.apply(it.next())) {
                i++;
            }
        }
        return i;
    }

    @Override // java.util.Collection
    public final Object[] toArray() {
        // Copies through the filtered iterator, so the array holds only matching elements in
        // backing order.
        return Lists.newArrayList(iterator()).toArray();
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final <T> T[] toArray(T[] tArr) {
        return Lists.newArrayList(iterator()).toArray(tArr);
    }
}
