package unnamed;

import java.io.IOException;

public final class IvReaderFactory extends ReaderFactory {

    @Override
    public final EntryReader createReader(FileSourceInput fileSourceInput, char[] keyChars, boolean isEncrypted) throws IOException {
        long sourceStartOffset = fileSourceInput.startOffset;
        long sourceEndOffset = fileSourceInput.endOffset;
        // The reader is initialised from the next 12 bytes of the stream
        byte[] nonceBytes = new byte[12];
        readBytes(nonceBytes);
        // Start and end offsets are captured before the read, so they describe the source as
        // passed in.
        return new NonceEntryReader(keyChars, sourceStartOffset, sourceEndOffset, nonceBytes, isEncrypted);
    }

    public IvReaderFactory(InputSource source, FileSourceInput fileSourceInput, char[] keyChars, int size, boolean isEncrypted) throws IOException {
        super(source, fileSourceInput, keyChars, size, isEncrypted);
    }
}
