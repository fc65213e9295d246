/*
 * Adapts a DecodingInputStream to the InputStream API. Every read form funnels into the delegate's
 * bulk read, open passes the upstream stream and offset to the delegate's initialize, and close
 * closes the delegate.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

public abstract class DelegatingInputStream extends InputStream {
    public DecodingInputStream<?> delegate;

    public DelegatingInputStream(DecodingInputStream<?> delegate) {
        this.delegate = delegate;
    }

    /**
     * Hook for subclasses to inspect the stream; returns 0 by default.
     */
    public int probe(PushbackInputStream inputStream) throws IOException {
        return 0;
    }

    @Override
    public void close() throws IOException {
        delegate.close();
    }

    public void open(InputStream upstream, int offset) throws IOException {
        delegate.initialize(upstream, offset);
    }

    public byte[] singleByte = new byte[1];

    @Override
    public int read() throws IOException {
        if (read(singleByte) == -1) {
            return -1;
        }
        // Masking with 0xFF maps the signed byte to 0..255, so a data byte of 0xFF returns 255 and
        // is not confused with the -1 end-of-stream value.
        return singleByte[0] & 0xFF;
    }

    @Override
    public int read(byte[] bytes) throws IOException {
        return read(bytes, 0, bytes.length);
    }

    @Override
    public int read(byte[] bytes, int offset, int length) throws IOException {
        return delegate.read(bytes, offset, length);
    }
}
