/*
 * Declares a decoder for a byte array, or for a slice given by offset and length. It can return a
 * DecodedResult, or deliver CueList values through a Callback2 together with a DecodeMode, and it
 * has a reset method. DecodeMode holds a timestamp and a flag in final fields.
 */
package unnamed;

/**
 * Decodes byte data.
 */
public interface ByteDecoder {

    /**
     * Options passed along with the data to decode.
     */
    final class DecodeMode {
        public static final DecodeMode DEFAULT = new DecodeMode(-9_223_372_036_854_775_807L, false);

        public final long timestamp;
        public final boolean flag;

        public DecodeMode(long timestamp, boolean flag) {
            this.timestamp = timestamp;
            this.flag = flag;
        }
    }

    interface DecodeListener {
    }

    DecodedResult decodeToResult(byte[] data, int offset, int length);

    void decode(byte[] data, DecodeMode mode, Callback2<CueList> output);

    void decodeRange(byte[] data, int offset, int length, DecodeMode mode, Callback2<CueList> output);

    void reset();
}
