package unnamed;

/**
 * A growable ring buffer backed by an array. When it wraps a byte array it can also be read bit by
 * bit; then {@code head} is the byte position, {@code mask} the bit offset within that byte and
 * {@code tail} the number of bytes.
 */
public final class RingBuffer {
    public int mask;
    public Object elements;
    public int head;
    public int tail;

    /**
     * The capacity must be a power of two because size() and removeFromTail mask indices with
     * capacity - 1.
     */
    public RingBuffer() {
        int defaultSize = 64;
        // This rounds up to the next power of two. For example, 48 becomes highestOneBit(47) << 1
        // = 64. A size of 64 is left as it is.
        if (Integer.bitCount(defaultSize) != 1) {
            defaultSize = Integer.highestOneBit(defaultSize - 1) << 1;
        }
        mask = defaultSize - 1;
        elements = new Object[defaultSize];
    }

    /**
     * This is bit-reading mode. Reading starts at bit 0 of byte 0, and tail is the byte count.
     * grow and the remove methods cast elements to Object[], so they only work with the other
     * constructor.
     */
    public RingBuffer(byte[] buffer) {
        this.elements = buffer;
        tail = buffer.length;
    }

    public final int size() {
        // Masking wraps a negative difference into range. With capacity 64, head 3 and tail 60
        // give (3 - 60) & 63 = 7.
        return (head - tail) & mask;
    }

    /**
     * All old.length slots are unrolled into the new array, tail first. Because of this, head ends
     * at old.length, so the array is treated as full.
     */
    public final void grow() {
        final Object[] old = (Object[]) elements;
        final int headPortionLen = old.length - tail;
        final int newSize = old.length << 1;
        // Doubling past 2^30 overflows int and turns negative.
        if (newSize < 0) {
            throw new RuntimeException("Max array capacity exceeded");
        }

        final Object[] replacement = new Object[newSize];
        System.arraycopy(old, tail, replacement, 0, headPortionLen);
        System.arraycopy(this.elements, 0, replacement, headPortionLen, tail);

        this.elements = replacement;
        this.tail = 0;
        this.head = old.length;
        this.mask = (newSize - 1);
    }

    /**
     * The position moves by a bit count. For example, head 2, bit 5, plus 13 bits ends at head 4,
     * bit 2 (21 + 13 = 34 = 4 * 8 + 2).
     */
    public final void advance(int amount) {
        int bytes = amount / 8;
        head += bytes;
        mask += amount - (bytes * 8);
        if (mask > 7) {
            head++;
            mask -= 8;
        }

        // Reaching the end is allowed only when the position sits exactly on a byte boundary.
        Assertions.check(
                head >= 0 && (head < tail || (head == tail && mask == 0)));
    }



    /*
     * Reads and returns {@code numBits} bits as LSB (Least Significant Bit) first. */
    public final int readBits(int numBits) {
        int value = 0;
        int valueSize = 0;

        // The first byte supplies at most 8 - mask bits, starting at bit offset mask. Whole bytes
        // are then stacked above those bits. For example, with mask 3 and numBits 10, the first 5
        // bits come from byte one and the next byte is shifted left by 5.
        int idx = head;
        int align = mask;
        int align_ = Math.min(numBits, 8 - align);

        value = value | ((((((byte[]) elements)[idx++] & 0xff) >> align) & (0xff >> (8 - align_))));
        valueSize += align_;

        while (valueSize < numBits) {
            value = value | (((((byte[]) elements)[idx++] & 0xff) << valueSize));
            valueSize += 8;
        }

        advance(numBits);
        // Bits read beyond numBits from the last byte are dropped here.
        return value & (0xffffffff >>> (32 - numBits));
    }

    /** Reads a single bit as a boolean. */
    public final boolean readBoolean() {
        boolean value = ((((byte[]) elements)[head] & 0xff) >> mask & 1) == 1;
        advance(1);
        return value;
    }



    /* Removes a minimum of {@code numToRemove} elements from the head of this RingBuffer. */
    public final void removeFromHead(int numToRemove) {
        // if nothing to remove then return
        if (numToRemove <= 0) {
            return;
        }

        // if trying to remove more elements than present then throw
        if (numToRemove > size()) {
            throw new ArrayIndexOutOfBoundsException();
        }

        // first clear the elements just below the head index
        int startIndex = 0;
        // Slots are cleared backwards from head. If head is too small, the rest is taken from the
        // end of the array.
        if (numToRemove < head) {
            startIndex = head - numToRemove;
        } else {
            startIndex = 0;
        }

        // loop removing references to the elements to remove within the head/tail segment
        for (int i = startIndex; i < head; ++i) {
            ((Object[]) elements)[i] = null;
        }

        // decrement the number to remove by the number of elements removed above
        numToRemove -= (head - startIndex);

        // reset head to start index
        head = startIndex;

        // remove from the end of the ring
        if (numToRemove > 0) {
            // reset head to end of array
            head = ((Object[]) this.elements).length;

            // remove elements from the end of the array
            startIndex = head - numToRemove;

            for (int i = startIndex; i < head; ++i) {
                ((Object[]) elements)[i] = null;
            }
            // re-reset head
            head = startIndex;
        }
    }

    /* Removes a minimum of {@code numToRemove} elements from the tail of this RingBuffer. */
    public final void removeFromTail(int numToRemove) {
        // if no elements to remove then return
        if (numToRemove <= 0) {
            return;
        }

        // if trying to remove more items than present
        if (numToRemove > size()) {
            throw new ArrayIndexOutOfBoundsException();
        }

        // remove from the end of the array until the end of the array is reached
        int endIndex = ((Object[]) elements).length;
        if (numToRemove < ((Object[]) elements).length - tail) {
            endIndex = tail + numToRemove;
        }

        // loop over references and set them to null
        for (int i = tail; i < endIndex; ++i) {
            ((Object[]) this.elements)[i] = null;
        }

        // decrement the number of elements that were removed
        numToRemove -= (endIndex - tail);

        // Masking wraps tail to 0 when removal reaches the array end. For example, capacity 64,
        // tail 60, removing 4 gives 64 & 63 = 0.
        tail = (tail + (endIndex - tail)) & mask;

        // if not reached the amount to remove, then remove from the beginning of the array
        if (numToRemove > 0) {
            for (int i = 0; i < numToRemove; ++i) {
                ((Object[]) this.elements)[i] = null;
            }

            // The remaining count was cleared from index 0 up, so tail lands just after those
            // slots.
            tail = numToRemove;
        }
    }
}
