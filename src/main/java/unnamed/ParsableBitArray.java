/*
 * A byte array read as a bit stream, tracking a byte position and a bit position inside that byte.
 */
package unnamed;

/** Reads values bit by bit, most significant bit first, from a byte array. */
public final class ParsableBitArray {
    public final byte[] data;
    private int byteOffset;
    private int bitOffset;

    public ParsableBitArray(byte[] data) {
        this.data = data;
    }

    public boolean readBit() {
        // bitOffset 0 picks the high bit; reading past the array throws
        // ArrayIndexOutOfBoundsException.
        boolean bit = (data[byteOffset] & (0x80 >> bitOffset)) != 0;
        if (++bitOffset == 8) {
            bitOffset = 0;
            byteOffset++;
        }
        return bit;
    }

    /** Reads up to 32 bits as an unsigned value. */
    public int readBits(int numBits) {
        int value = 0;
        for (int i = 0; i < numBits; i++) {
            // Bits shift in from the right, so 1, 0, 1 gives 5; with 32 bits a leading 1 makes the
            // int negative.
            value = (value << 1) | (readBit() ? 1 : 0);
        }
        return value;
    }
}
