/*
 * Maps int keys to values using two parallel arrays, keys and values, kept in ascending key order;
 * size counts the slots in use. put appends directly when the key is larger than every stored key,
 * and otherwise falls back to insert, which finds the slot with SenderChecker.binarySearch. The
 * DELETED sentinel marks a slot as absent: getOrDefault ignores it, and insert can refill it in
 * place without shifting. Both arrays grow together to SenderChecker.idealArraySize when full.
 */
package unnamed;

public final class IntKeySparseArray<E> implements Cloneable {

    public static final Object DELETED;

    public int size;

    public int[] keys;
    public Object[] values;

    static {
        DELETED = new Object();
    }

    public IntKeySparseArray() {
        int initialCapacity = 10;
        initialCapacity = SenderChecker.idealArraySize(initialCapacity);
        keys = new int[initialCapacity];
        values = new Object[initialCapacity];
    }

    public final void put(int key, E value) {
        int i = this.size;
        // Fast path that keeps the order without searching: with keys {3, 7}, put(9) writes at
        // index 2, while put(5) goes to insert.
        if (i == 0 || key > this.keys[i - 1]) {
            // Full arrays are copied whole into larger ones so that index i exists before the
            // write below.
            if (i >= this.keys.length) {
                int n = SenderChecker.idealArraySize(i + 1);
                int[] nkeys = new int[n];
                Object[] nvalues = new Object[n];
                System.arraycopy(this.keys, 0, nkeys, 0, this.keys.length);
                System.arraycopy(this.values, 0, nvalues, 0, this.values.length);
                this.keys = nkeys;
                this.values = nvalues;
            }

            this.keys[i] = key;
            this.values[i] = value;
            i += 1;
            this.size = i;
        } else {
            this.insert(key, value);
        }

    }

    public final void insert(int key, E value) {
        int i = SenderChecker.binarySearch(this.keys, this.size, key);
        // A key that is already present has its value overwritten, so size stays the same.
        if (i >= 0) {
            this.values[i] = value;
        } else {
            // A negative result is read as the complement of the insertion slot: for keys {3, 7}
            // and key 5 this gives slot 1.
            i = ~i;
            // A DELETED slot at the insertion point is reused by the else branch, which writes the
            // key without shifting or changing size.
            if (i >= this.size || this.values[i] != DELETED) {
                if (this.size >= this.keys.length) {
                    int n = SenderChecker.idealArraySize(this.size + 1);
                    int[] nkeys = new int[n];
                    Object[] nvalues = new Object[n];
                    System.arraycopy(this.keys, 0, nkeys, 0, this.keys.length);
                    System.arraycopy(this.values, 0, nvalues, 0, this.values.length);
                    this.keys = nkeys;
                    this.values = nvalues;
                }

                // Shifts the tail right by one to open slot i; nothing moves when appending at the
                // end.
                if (this.size - i != 0) {
                    System.arraycopy(this.keys, i, this.keys, i + 1, this.size - i);
                    System.arraycopy(this.values, i, this.values, i + 1, this.size - i);
                }

                this.keys[i] = key;
                this.values[i] = value;
                this.size += 1;
            } else {
                this.keys[i] = key;
                this.values[i] = value;
            }
        }

    }

    public final E getOrDefault(int key, E valueIfKeyNotFound) {
        int i = SenderChecker.binarySearch(this.keys, this.size, key);
        // A DELETED slot counts as missing, so the default is returned.
        if (i >= 0 && this.values[i] != DELETED) {
            return (E) this.values[i];
        }

        return valueIfKeyNotFound;
    }

    public final int getSize() {
        return this.size;
    }

    @Override
    public final IntKeySparseArray<E> clone() {
        IntKeySparseArray clone = null;

        try {
            // The arrays are cloned so that later puts on either copy do not write into the
            // other's storage; the stored value objects themselves are shared.
            clone = (IntKeySparseArray) super.clone();
            clone.keys = (int[]) this.keys.clone();
            clone.values = (Object[]) this.values.clone();
            return clone;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public final E valueAt(int index) {
        // Returns the raw slot, which can be the DELETED sentinel.
        return (E) this.values[index];
    }

    @Override
    public final String toString() {
        if (this.getSize() <= 0) {
            return "{}";
        } else {
            // The capacity is only a sizing guess of 28 characters per entry.
            StringBuilder buffer = new StringBuilder(this.size * 28);
            buffer.append('{');

            for (int i = 0; i < this.size; ++i) {
                if (i > 0) {
                    buffer.append(", ");
                }

                int key = this.keyAt(i);
                buffer.append(key);
                buffer.append('=');
                Object value = this.valueAt(i);
                // A value that is this map is printed as a label, which prevents toString from
                // recursing into itself.
                if (value != this) {
                    buffer.append(value);
                } else {
                    buffer.append("(this Map)");
                }
            }

            buffer.append('}');
            return buffer.toString();
        }
    }

    public final int keyAt(int index) {
        return this.keys[index];
    }

}
