/*
 * Zip entry reader that applies no decoding: its decoder leaves the buffer untouched and returns
 * the requested byte count as processed, so entry bytes pass through exactly as read.
 */
package unnamed;

import java.io.IOException;

public final class PassthroughReader extends DecodingInputStream {

    public static final class PassthroughSink implements ByteReader {
        @Override
        public int read(byte[] buffer, int offset, int available) {
            return available;
        }
    }

    public PassthroughReader(LimitedInputStream apkInput, LocalFileHeader header, char[] passwd, int bufferSize) throws IOException {
        super(apkInput, header, passwd, bufferSize, true);
    }

    @Override
    public ByteReader createDecoder(LocalFileHeader header, char[] passwd, boolean zipCryptoPassed) {
        return new PassthroughSink();
    }
}
