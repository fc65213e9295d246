/*
 * Wraps another stream and stops returning data once a set number of bytes has been read, counting
 * only bytes actually delivered. Closing this stream closes the wrapped one.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class LimitedInputStream extends InputStream {
    public long bytesRead = 0;
    public InputStream wrapped;
    // -1 means no limit
    public long limit;
    public byte[] singleByte = new byte[1];

    public LimitedInputStream(InputStream wrapped, long limit) {
        this.wrapped = wrapped;
        this.limit = limit;
    }

    @Override
    public final void close() throws IOException {
        this.wrapped.close();
    }

    @Override
    public final int read() throws IOException {
        // Single-byte reads go through the bulk path, so the limit and the count apply to them
        // too; masking returns 0 to 255.
        if (read(this.singleByte) == -1) {
            return -1;
        }
        return this.singleByte[0] & 0xFF;
    }

    @Override
    public final int read(byte[] b) throws IOException {
        return read(b, 0, b.length);
    }

    @Override
    public final int read(byte[] b, int off, int len) throws IOException {
        if (this.limit != -1) {
            if (this.bytesRead >= this.limit) {
                return -1;
            }
            if (len > this.limit - this.bytesRead) {
                // Example: limit 10, bytesRead 8 and len 4096 cut the request to 2 bytes.
                len = (int) (this.limit - this.bytesRead);
            }
        }
        int read = this.wrapped.read(b, off, len);
        if (read > 0) {
            this.bytesRead += read;
        }
        return read;
    }
}
