/*
 * Wraps a limited stream so that every chunk read through it also goes to a decoder built by the
 * subclass. The constructor builds the decoder from the local header, password and flag, and
 * allocates a copy buffer only when the header's mode is 2. read hands each chunk to the decoder
 * and, when that buffer exists, first keeps a copy of the chunk's start. readFully retries short
 * reads a fixed number of times, and close closes the source.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Common code and interface for all Decoder-Input Streams
 */
public abstract class DecodingInputStream<T extends ByteReader> extends InputStream {
    public LimitedInputStream source;
    public T decoder;
    /**
     * Scratch array that lets the single-byte read reuse the array read.
     */
    public byte[] singleByte = new byte[1];

    /**
     * Null unless the header's mode is 2; then it holds the start of the last chunk read.
     */
    public byte[] buffer;

    public DecodingInputStream(final LimitedInputStream source, final LocalFileHeader localHeader, final char[] password, final int readBufferSize, final boolean restricted)
            throws IOException {
        this.source = source;

        // createDecoder runs inside this constructor, before any field initializers of the
        // subclass have run.
        this.decoder = createDecoder(localHeader, password, restricted);
        if (MiscHelpers.isEqual(Unreachable.getMode(localHeader), 2)) {
            buffer = new byte[readBufferSize];
        }
    }

    public abstract T createDecoder(LocalFileHeader localFileHeader, char[] password, boolean checkMac) throws IOException;

    /**
     * Fills the whole array from the wrapped stream.
     *
     * @return the number of bytes read
     * @throws IOException when the stream ends before the array is full
     */
    public final int readFully(final byte[] b) throws IOException {
        // Reads straight from the wrapped stream, so these bytes never reach the decoder or the
        // copy buffer.
        int count = source.wrapped.read(b);

        if (count == -1) {
            throw new IOException("Unexpected EOF reached when trying to read stream");
        }

        if (count != b.length) {
            int finished = count;
            int toRead = b.length - count;
            int attempt = 0;
            int read = 0;
            // Allows up to 15 more reads. A read of 0 bytes still uses an attempt, and -1 ends the
            // loop. Example: a 100-byte array that got 60 bytes on the first read asks for the
            // remaining 40 at offset 60.
            while (finished < b.length && read != -1 && attempt < 15) {
                read = source.wrapped.read(b, finished, toRead);
                if (read > 0) {
                    finished += read;
                    toRead -= read;
                }
                attempt++;
            }

            if (finished != b.length) {
                throw new IOException("Cannot read fully into byte buffer");
            }

            count = finished;
        }

        return count;
    }

    public void initialize(final InputStream source, final int uncompressedSize) throws IOException {

    }

    @Override
    public int read(final byte[] b, final int off, final int len) throws IOException {
        int readLen = Unreachable.readBytes(source, b, off, len);
        if (readLen > 0) {
            if (buffer != null) {
                // When the chunk is longer than the buffer, only its first buffer.length bytes are
                // kept.
                System.arraycopy(b, off, buffer, 0, Math.min(readLen, buffer.length));
            }
            // The copy is taken before this call, so the buffer holds the bytes as they came from
            // the source.
            decoder.read(b, off, readLen);
        }
        return readLen;
    }

    @Override
    public int read(final byte[] b) throws IOException {
        return read(b, 0, b.length);
    }

    @Override
    public int read() throws IOException {
        int readLen = read(singleByte);
        // Masks to 0..255 so that a byte such as 0xFF is not returned as -1, which would mean end
        // of stream.
        return readLen == -1 ? -1 : singleByte[0] & 0xFF;
    }

    @Override
    public final void close() throws IOException {
        source.close();
    }
}
