/*
 * Packs and unpacks four-byte big-endian ints; bytes 12 34 56 78 in hex read as 0x12345678.
 */
package unnamed;

/**
 * Big-endian conversion between ints and bytes.
 */
public final class Pack {

    private Pack() {
    }

    public static int bigEndianToInt(byte[] bs, int off) {
        // bs[off] needs no mask, since shifting it left by 24 discards its sign-extended bits.
        return bs[off] << 24 | (bs[off + 1] & 0xff) << 16 | (bs[off + 2] & 0xff) << 8 | bs[off + 3] & 0xff;
    }

    public static void intToBigEndian(int n, byte[] bs, int off) {
        bs[off] = (byte) (n >>> 24);
        bs[off + 1] = (byte) (n >>> 16);
        bs[off + 2] = (byte) (n >>> 8);
        bs[off + 3] = (byte) n;
    }
}
