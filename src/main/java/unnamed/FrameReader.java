package unnamed;

import java.io.EOFException;
import java.io.IOException;

public final class FrameReader {

    public final ByteBufferReader headerBuffer = new ByteBufferReader(10);

    /**
     * Reads every consecutive tag at the current position, decodes only the first and skips the
     * rest. Returns null when the input does not start with a tag.
     */
    public final Metadata readFrames(
            ExtractorInput input, Id3TagDecoder.FrameFilter ignoreFramesPredicate)
            throws IOException {
        Metadata metadata = null;
        int bytesSkipped = 0;
        while (true) {
            try {
                // Fewer than 10 bytes left ends the scan rather than failing.
                input.peekFully(headerBuffer.data, 0, 10);
            } catch (EOFException e) {
                break;
            }
            headerBuffer.setPosition(0);
            int marker = headerBuffer.readMarker();
            // 0x494433 is the "ID3" tag identifier
            if (marker != 4801587) {
                break;
            }

            headerBuffer.skipBytes(3);

            int length = headerBuffer.readSize();
            // The size excludes the 10-byte header, so a size of 100 means 110 bytes in total.
            int frameSize = 10 + length;
            if (metadata == null) {
                byte[] frameData = new byte[frameSize];
                System.arraycopy(headerBuffer.data, 0, frameData, 0, 10);
                input.peekFully(frameData, 10, length);
                Metadata frame = new Id3TagDecoder(ignoreFramesPredicate).decode(frameData, frameSize);
                metadata = frame;
            } else {
                // Skip frame data when we've already found a frame.
                input.advancePeekPosition(length);
            }
            bytesSkipped += frameSize;
        }

        // Rewinds the peek position, then peeks past every counted tag so the next peek starts
        // just after the last one.
        input.resetPeekPosition();
        input.advancePeekPosition(bytesSkipped);
        return metadata;
    }
}
