/*
 * Adds a capacity constructor and a copy-avoiding result method to ByteArrayOutputStream.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

/** A byte output stream sized up front for output whose length is known. */
public final class SizedByteStream extends ByteArrayOutputStream {

    public SizedByteStream(int size) {
        super(size);
    }

    /** The bytes written; the backing array itself when it was filled exactly. */
    public synchronized byte[] toBytes() {
        // When the array itself is returned it stays shared with the stream: reset followed by
        // write would overwrite its bytes.
        return count == buf.length ? buf : Arrays.copyOf(buf, count);
    }
}
