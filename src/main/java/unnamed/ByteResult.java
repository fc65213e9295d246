/*
 * Holds an integer code, a byte array and a success flag, all set once by the constructor.
 */
package unnamed;

public final class ByteResult {
    public final int code;
    public final byte[] data;
    public final boolean success;

    public ByteResult(int code, byte[] data, boolean success) {
        this.code = code;
        this.data = data;
        this.success = success;
    }
}
