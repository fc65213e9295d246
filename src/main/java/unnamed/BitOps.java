/*
 * One delta-swap step on a long, the building block of bit permutations.
 */
package unnamed;

/**
 * Bit permutation steps.
 */
public final class BitOps {
    private BitOps() {
    }

    /**
     * Swaps each bit selected by mask with the bit shift places above it.
     */
    public static long swapBits(long value, long mask, int shift) {
        // Example: value 1, mask 1, shift 1 gives t = 1 and result 1 ^ 2 ^ 1 = 2, so bit 0 moved
        // to bit 1.
        long t = (value ^ (value >>> shift)) & mask;
        return t ^ (t << shift) ^ value;
    }
}
