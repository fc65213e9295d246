/*
 * Supplies equals and hashCode for read-only sets, so they compare equal to any Set with the same
 * elements, whatever its class.
 */
package unnamed;

import java.util.Set;

/**
 * Read-only set whose elements are fixed when it is built; equality and hash follow the Set
 * contract.
 */
public abstract class FixedSet<E> extends ImmutableCollection<E> implements Set<E> {

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof Set)) {
            return false;
        }
        Set<?> other = (Set<?>) object;
        // Equal sizes plus containsAll mean both hold the same elements, because a set has no
        // duplicates.
        return other.size() == size() && containsAll(other);
    }

    @Override
    public int hashCode() {
        // Sums the element hashes, as the Set contract requires, so a FixedSet and a HashSet with
        // the same elements hash alike.
        int hash = 0;
        for (E element : this) {
            hash += element.hashCode();
        }
        return hash;
    }
}
