/*
 * Supplies DecodingInputStream with its ByteReader: createDecoder reads 12 bytes from the stream
 * and hands them, the key characters, the encryption flag and two values from the local file
 * header to a new ZipDecryptor.
 */
package unnamed;

import java.io.IOException;

public final class IvReaderFactory extends DecodingInputStream<ByteReader> {

    @Override
    public final ByteReader createDecoder(LocalFileHeader fileSourceInput, char[] keyChars, boolean isEncrypted) throws IOException {
        long sourceStartOffset = fileSourceInput.lastModified;
        long sourceEndOffset = fileSourceInput.createdAt;
        // The reader is initialised from the next 12 bytes of the stream
        byte[] nonceBytes = new byte[12];
        readFully(nonceBytes);
        return new ZipDecryptor(keyChars, sourceStartOffset, sourceEndOffset, nonceBytes, isEncrypted);
    }

    public IvReaderFactory(LimitedInputStream source, LocalFileHeader fileSourceInput, char[] keyChars, int size, boolean isEncrypted) throws IOException {
        // All arguments go unchanged to the superclass constructor.
        super(source, fileSourceInput, keyChars, size, isEncrypted);
    }
}
