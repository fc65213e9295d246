/*
 * Keeps three ints of rolling state, fed one byte at a time by update. state[0] and state[2]
 * advance by table-driven CRC-32 steps, and state[1] by a multiply-add step fed from state[0].
 * nextByte derives an output byte from state[2].
 */
package unnamed;

public final class Crc32Generator {
    /**
     * Entry i is byte i after eight shift-right rounds, each XOR-ing in the reflected CRC-32
     * polynomial when the dropped bit is 1.
     */
    public static final int[] CRC_TABLE = new int[256];
    static {
        for (int i = 0; i < 256; i++) {
            int crc = i;
            for (int j = 0; j < 8; j++) {
                if ((crc & 1) == 1) {
                    crc = (crc >>> 1) ^ 0xEDB88320;
                } else {
                    crc >>>= 1;
                }
            }
            CRC_TABLE[i] = crc;
        }
    }

    public final int[] state = new int[3];

    public final void update(byte b) {
        int res = CRC_TABLE[(b ^ state[0]) & 0xFF];
        state[0] = res ^ (state[0] >>> 8);

        state[1] += state[0] & 0xFF;
        state[1] = (state[1] * 134775813) + 1;

        // The & 0xFF discards the sign extension from the byte cast, so only the top byte of
        // state[1] is used.
        res = CRC_TABLE[((byte) (state[1] >> 24) ^ state[2]) & 0xFF];
        state[2] = res ^ (state[2] >>> 8);
    }

    public final byte nextByte() {
        int temp = state[2] | 2;
        // Only the low 16 bits of state[2] affect the result: for 0x100, temp is 258, 258*259 is
        // 66822, >>>8 gives 261, and the cast yields 5.
        return (byte)((temp * ( temp ^ 1)) >>> 8);
    }
}
