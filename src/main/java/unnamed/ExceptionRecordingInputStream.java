/*
 * Forwards every stream call to a delegate stream and records failures. read and skip catch an
 * IOException, store it in lastIoException and rethrow it, so the failure stays readable after the
 * throw has been handled elsewhere. available, close, mark and reset pass through without
 * recording. The static POOL deque starts empty, and reading BitmapSizer.CHAR_TABLE in the static
 * block makes that class initialize first.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

public final class ExceptionRecordingInputStream extends InputStream {

    public static final ArrayDeque POOL;

    static {
        char[] cArr = BitmapSizer.CHAR_TABLE;
        POOL = new ArrayDeque(0);
    }
    /**
     * Holds only the most recent failure; nothing here resets it between reads.
     */
    public IOException lastIoException;

    /**
     * Must be set before any call, since every method dereferences it.
     */
    public InputStream delegate;

    public final int available() throws IOException {
        return this.delegate.available();
    }

    public final void close() throws IOException {
        this.delegate.close();
    }

    public final void mark(int i) {
        this.delegate.mark(i);
    }

    public final boolean markSupported() {
        return this.delegate.markSupported();
    }

    public final int read(byte[] bArr) throws IOException {
        try {
            return this.delegate.read(bArr);
        } catch (IOException e) {
            this.lastIoException = e;
            throw e;
        }
    }

    public final int read() throws IOException {
        try {
            return this.delegate.read();
        } catch (IOException e) {
            this.lastIoException = e;
            throw e;
        }
    }

    public final int read(byte[] bArr, int i, int i2) throws IOException {
        try {
            return this.delegate.read(bArr, i, i2);
        } catch (IOException e) {
            this.lastIoException = e;
            throw e;
        }
    }

    public final synchronized void reset() throws IOException {
        this.delegate.reset();
    }

    public final long skip(long j) throws IOException {
        try {
            return this.delegate.skip(j);
        } catch (IOException e) {
            this.lastIoException = e;
            throw e;
        }
    }
}
