/*
 * Declares a resettable byte transformer that writes converted input ranges into a caller-supplied
 * output buffer.
 */
package unnamed;

public interface ByteCodec {
    void reset();
    void setOutput(boolean mode, CodecParameters params);
    int transform(byte[] input, int inputOffset, int length, byte[] output, int outputOffset);

}
