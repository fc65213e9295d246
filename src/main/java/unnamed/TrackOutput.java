/*
 * The sink an extractor writes one track into: format describes the track, sampleData streams its
 * bytes, and sampleMetadata then closes the sample those bytes belong to, with crypto details when
 * the sample is encrypted.
 */
package unnamed;

/** Receives the format, the sample bytes and the sample metadata of one track of an extractor. */
public interface TrackOutput {

    void format(ProgramItem format);

    /** Takes {@code length} bytes from {@code data}, moving its position past them. */
    void sampleData(ByteBufferReader data, int length);

    /**
     * Ends a sample: {@code size} bytes that end {@code offset} bytes before the last byte given to
     * sampleData.
     */
    void sampleMetadata(long timeUs, int flags, int size, int offset, CryptoData cryptoData);

    /** How an encrypted sample is to be decrypted. */
    final class CryptoData {
        public final int cryptoMode;
        public final byte[] encryptionKey;
        public final int encryptedBlocks;
        public final int clearBlocks;

        /**
         * encryptedBlocks and clearBlocks give the block pattern; the key array is stored by
         * reference and not copied.
         */
        public CryptoData(int cryptoMode, byte[] encryptionKey, int encryptedBlocks, int clearBlocks) {
            this.cryptoMode = cryptoMode;
            this.encryptionKey = encryptionKey;
            this.encryptedBlocks = encryptedBlocks;
            this.clearBlocks = clearBlocks;
        }
    }
}
