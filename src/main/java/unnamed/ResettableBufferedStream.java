/*
 * Lets one buffer serve several streams in turn: close flushes and closes the current target and
 * marks the stream closed, then resetStream aims it at a new target with the buffer emptied.
 */
package unnamed;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Buffered output stream whose buffer can be reused for another stream once it is closed. */
public final class ResettableBufferedStream extends BufferedOutputStream {
    public boolean closed;

    public ResettableBufferedStream(OutputStream out, int size) {
        super(out, size);
    }

    @Override
    public void close() throws IOException {
        // Set before flushing, so resetStream is allowed even when the flush or the inner close
        // fails.
        closed = true;
        Throwable thrown = null;
        try {
            flush();
        } catch (Throwable e) {
            thrown = e;
        }
        // The inner stream is closed even after a failed flush; the flush failure takes priority
        // over a close failure.
        try {
            out.close();
        } catch (Throwable e) {
            if (thrown == null) {
                thrown = e;
            }
        }
        if (thrown instanceof IOException) {
            throw (IOException) thrown;
        } else if (thrown instanceof RuntimeException) {
            throw (RuntimeException) thrown;
        } else if (thrown != null) {
            // Throwables that are neither IOException nor RuntimeException are wrapped in an
            // IOException.
            throw new IOException(thrown);
        }
    }

    /** Points the closed stream at out, with an empty buffer. */
    public void resetStream(OutputStream out) {
        if (!closed) {
            throw new IllegalStateException();
        }
        this.out = out;
        count = 0;
        closed = false;
    }
}
