/*
 * Set of int keys held as true entries in a SparseBooleanArray and filled once through Builder.
 * Equality and hashing look only at the keys, in the array's ascending order, with a manual path
 * below SDK 24.
 */
package unnamed;

import android.util.SparseBooleanArray;

public final class IntSet {
    public final SparseBooleanArray values;

    public static final class Builder {
        public boolean built;
        public final SparseBooleanArray values = new SparseBooleanArray();

        public final Builder add(int i) {
            boolean notBuilt;
            // After build the builder shares its array with the IntSet, so any further add or
            // build fails the state check instead of changing a built set.
            if (!this.built) {
                notBuilt = true;
            } else {
                notBuilt = false;
            }
            androidx.media3.common.util.Assertions.checkState(notBuilt);
            // Adding a key twice leaves a single entry.
            this.values.append(i, true);
            return this;
        }

        public final IntSet build() {
            boolean notBuilt;
            if (!this.built) {
                notBuilt = true;
            } else {
                notBuilt = false;
            }
            androidx.media3.common.util.Assertions.checkState(notBuilt);
            this.built = true;
            return new IntSet(this.values);
        }
    }

    public IntSet(SparseBooleanArray sparseBooleanArray) {
        this.values = sparseBooleanArray;
    }

    /**
     * Keys never added return false, the array's default.
     */
    public final boolean contains(int i) {
        return this.values.get(i);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntSet)) {
            return false;
        }
        IntSet intSet = (IntSet) obj;
        if (TaskUtils.SDK_INT < 24) {
            if (size() != intSet.size()) {
                return false;
            }
            for (int i = 0; i < size(); i++) {
                if (keyAt(i) != intSet.keyAt(i)) {
                    return false;
                }
            }
            return true;
        }
        return this.values.equals(intSet.values);
    }

    @Override
    public final int hashCode() {
        if (TaskUtils.SDK_INT < 24) {
            int size = size();
            for (int i = 0; i < size(); i++) {
                // For keys {2, 5}: start at size 2, then 2*31+2 = 64, then 64*31+5 = 1989.
                size = (size * 31) + keyAt(i);
            }
            return size;
        }
        return this.values.hashCode();
    }

    public final int keyAt(int i) {
        // Valid indexes run from 0 to size()-1, and keys come back in ascending order.
        androidx.media3.common.util.Assertions.checkIndex(i, 0, size());
        return this.values.keyAt(i);
    }

    public final int size() {
        return this.values.size();
    }
}
