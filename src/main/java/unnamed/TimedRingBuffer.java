/*
 * Holds values keyed by increasing timestamps in two parallel circular arrays that double in size
 * when full. push appends after the newest entry, but a timestamp no later than the newest clears
 * everything first, so times always increase from head. poll removes the entries at or before a
 * time and returns the latest of them. push, clear and poll lock the instance, while grow, pop and
 * pollBefore do not.
 */
package unnamed;

import java.util.Arrays;

public final class TimedRingBuffer<V>
{
    /**
     * values[i] and times[i] describe the same entry; live entries run from head for size slots,
     * wrapping past the end.
     */
    public V[] values;
    public int size;
    public long[] times;
    public int head;
    
    public TimedRingBuffer() {
        this.times = new long[10];
        this.values = (V[])new Object[10];
    }
    
    public final synchronized void push(final long n, final V v) {
        if (this.size > 0) {
            final int n2 = (this.head + this.size - 1) % this.values.length;
            // Example: if the newest time is 100, pushing at 100 or 90 empties the buffer before
            // adding the new entry.
            if (n <= this.times[n2]) {
                this.clear();
            }
        }
        this.grow();
        final int n3 = (this.head + this.size) % this.values.length;
        this.times[n3] = n;
        this.values[n3] = v;
        ++this.size;
    }
    
    public final void grow() {
        if (this.size < this.values.length) {
            return;
        }
        // Doubling also unwraps: with capacity 10 and head 7, slots 7 to 9 move to 0 to 2 and
        // slots 0 to 6 move to 3 to 9, so head becomes 0.
        final int n = this.values.length * 2;
        final long[] times = new long[n];
        final Object[] array = new Object[n];
        final int n2 = this.values.length - this.head;
        System.arraycopy(this.times, this.head, times, 0, n2);
        System.arraycopy(this.values, this.head, array, 0, n2);
        if (this.head > 0) {
            System.arraycopy(this.times, 0, times, n2, this.head);
            System.arraycopy(this.values, 0, array, n2, this.head);
        }
        this.times = times;
        this.values = (V[])array;
        this.head = 0;
    }
    
    public final V pop() {
        Assertions.checkState(this.size > 0);
        final V v = this.values[this.head];
        // Clearing the slot drops the reference, so the removed value can be collected.
        this.values[this.head] = null;
        this.head = (this.head + 1) % this.values.length;
        --this.size;
        return v;
    }
    
    public final synchronized void clear() {
        this.head = 0;
        this.size = 0;
        Arrays.fill(this.values, null);
    }
    
    // Pops entries up to the given time and returns the last one popped; without onlyOlder
    // a later entry is also taken while it is closer to the time than the previous one.
    public final V pollBefore(final long n, final boolean b) {
        V pop = null;
        // Starting at Long.MAX_VALUE lets the first later entry be taken when nothing at or before
        // n exists; after that n2 is negative, so no further later entry qualifies.
        long n2 = Long.MAX_VALUE;
        while (this.size > 0) {
            final long n3 = n - this.times[this.head];
            // Example with times 10, 20, 30 and n 26: 10 and 20 pop, leaving n2 at 6; 30 is 4 past
            // n and 4 < 6, so without b it pops too and is returned, while with b 20 is returned
            // and 30 stays.
            if (n3 >= 0L || (!b && -n3 < n2)) {
                pop = this.pop();
                n2 = n3;
            }
            else {
                break;
            }
        }
        // Null when the buffer is empty, or when b is true and every entry lies after n.
        return pop;
    }
    
    public final synchronized V poll(final long n) {
        return this.pollBefore(n, true);
    }
}
