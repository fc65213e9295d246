/*
 * Decompresses raw deflate data that it reads in chunks from the delegating stream. Each chunk
 * holds at most inputBufferSize bytes. read pulls a new chunk into inputBuffer whenever the
 * inflater needs input. probe pushes back the part of the last chunk that the inflater did not
 * use, and returns how many bytes it pushed back. open ends the current inflater, drops it, and
 * re-initializes the delegate with the new source and trailer.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public final class InflatingInputStream extends DelegatingInputStream {
    public byte[] inputBuffer;
    public Inflater inflater;
    public int lastRead;
    /**
     * One-byte scratch array for read().
     */
    public byte[] singleByte2 = new byte[1];

    public InflatingInputStream(DecodingInputStream<?> decodingStream, int inputBufferSize) {
        super(decodingStream);
        // true selects raw deflate data, with no zlib header or checksum.
        this.inflater = new Inflater(true);
        this.inputBuffer = new byte[inputBufferSize];
    }

    @Override
    public void open(InputStream in, int trailer) throws IOException {
        if (inflater != null) {
            this.inflater.end();
            this.inflater = null;
        }

        delegate.initialize(in, trailer);
    }

    @Override
    public int read() throws IOException {
        // Masks with 0xFF so byte 0xF0 returns 240, not -16; this keeps -1 for end of stream only.
        return read(singleByte2) == -1 ? -1 : singleByte2[0] & 0xFF;
    }

    @Override
    public int read(byte[] b) throws IOException {
        return read(b, 0, b.length);
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        while (true) {
            try {
                int n;
                if ((n = inflater.inflate(b, off, len)) != 0) {
                    return n;
                }

                // A dictionary request is reported as end of stream, the same as the end of the
                // deflate data.
                if (inflater.finished() || inflater.needsDictionary()) {
                    return -1;
                }

                if (inflater.needsInput()) {
                    // lastRead keeps the chunk size so probe can find the unused bytes.
                    lastRead = super.read(inputBuffer, 0, inputBuffer.length);

                    if (lastRead == -1) {
                        // If the source runs out before the deflate data ends, this throws an
                        // error instead of returning -1.
                        throw new EOFException("Unexpected end of input stream");
                    }

                    inflater.setInput(inputBuffer, 0, lastRead);
                }
            } catch (DataFormatException e) {
                // Corrupt deflate data is rethrown as IOException.
                throw new IOException(e);
            }
        }
    }

    @Override
    public void close() throws IOException {
        // Ends the inflater to free its native memory before closing the delegate.
        if (inflater != null) {
            inflater.end();
        }

        super.close();
    }

    @Override
    public int probe(PushbackInputStream in) throws IOException {
        // Pushes back the bytes of the last input chunk that the inflater did not consume, taken
        // from delegate.buffer. For example, with lastRead 512 and remaining 12, offsets 500
        // to 511 are unread.
        int remaining = inflater.getRemaining();

        if (remaining > 0) {
            in.unread(delegate.buffer, lastRead - remaining, remaining);
        }

        // 0 means the inflater used the whole last chunk.
        return remaining;
    }
}
