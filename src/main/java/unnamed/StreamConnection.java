/*
 * Blocking connection over a plain InputStream and OutputStream. indexOf reads into a Buffer,
 * lastIndexOf writes one out, and compareTo writes a header buffer and then a body buffer. reset
 * and clearAll mark the input and output ends as shut, and a stream is closed only once both ends
 * are marked. close closes both streams and nulls them, after which isOpen is false. Checked
 * exceptions from the streams are rethrown unchecked through sneakyThrow.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import org.eclipse.jetty.io.Buffer;

/**
 * Connection implementation backed by an InputStream and an OutputStream.
 */
public class StreamConnection implements Connection3 {

    public InputStream input;
    public OutputStream output;
    /**
     * Set by reset, which also runs when a read reaches end of stream; once it is true, indexOf
     * returns -1.
     */
    public boolean inputClosed;
    /**
     * Set by clearAll; once it is true, lastIndexOf returns -1.
     */
    public boolean outputClosed;
    /**
     * Holds the value given to setTimeout and is returned by getCount; it is not applied to either
     * stream.
     */
    public int mode;

    public StreamConnection(InputStream input, OutputStream output) {
        this.input = input;
        this.output = output;
    }

    @Override
    public void clearAll() {
        try {
            outputClosed = true;
            // The output stream is closed only when the input end is already marked shut;
            // otherwise only the flag changes.
            if (inputClosed && output != null)
                output.close();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public boolean isOpen() {
        return input != null;
    }

    @Override
    public boolean isEmpty() {
        return inputClosed;
    }

    @Override
    public final boolean isConnected() {
        return true;
    }

    @Override
    public boolean isReadable() {
        return outputClosed;
    }

    @Override
    public void close() {
        try {
            // Each stream is nulled after closing, so isOpen turns false; if closing input throws,
            // both fields stay unchanged and output stays open.
            if (input != null)
                input.close();
            input = null;

            if (output != null)
                output.close();
            output = null;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public int size() {
        return 0;
    }

    @Override
    public void setTimeout(int socketTimeout) throws SocketException {
        this.mode = socketTimeout;
    }

    @Override
    public final int getCount() {
        return this.mode;
    }

    /**
     * Writes buf to the OutputStream.
     */
    @Override
    public final int lastIndexOf(Buffer buf) throws IOException {
        int remaining;
        // The shut flag is checked before the null stream, so after clearAll this returns -1 even
        // once close has run.
        if (outputClosed) {
            // closed on the write end
            return -1;
        }
        if (output == null) {
            return 0;
        }
        if ((remaining = buf.length()) > 0)
            buf.writeTo(output);
        // Mutable buffers are emptied after a write so their content is not sent twice; immutable
        // ones are left intact.
        if (!buf.isImmutable())
            buf.clear();
        return remaining;
    }

    @Override
    public final boolean awaitWritable(long maxIdleMillis) {
        return true;
    }

    @Override
    public final void flush() throws IOException {
        if (output != null)
            output.flush();
    }

    @Override
    public final boolean awaitReadable(long maxIdleMillis) {
        return true;
    }

    /**
     * Reads from the InputStream into the given buffer.
     */
    @Override
    public int indexOf(Buffer coll) {
        try {
            if (inputClosed)
                return -1;

            if (input == null)
                return 0;

            int spaceLeft = coll.space();
            // A buffer with no free space returns 0 if it still holds unread content, and throws
            // IOException "FULL" otherwise.
            if (spaceLeft <= 0) {
                if (coll.hasContent())
                    return 0; // too bad, we were full to begin with
                else
                    throw new IOException("FULL");
            }

            try {
                int r = coll.readFrom(input, spaceLeft);
                if (r < 0) {
                    // A negative count means end of stream; reset marks the input end shut, so
                    // later reads return -1 straight away.
                    reset();
                }
                return r;
            } catch (SocketTimeoutException e) {
                // A read timeout closes the input stream and is reported as -1, the same as end of
                // stream.
                closeInputStream();
                return -1;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public void closeInputStream() throws IOException {
        if (input != null)
            input.close();
    }

    @Override
    public final int compareTo(Buffer header, Buffer buffer) throws IOException {
        int sizeHeader;
        int written = 0;
        // Example: a 10-byte header written in full gives written = 10, and a 5-byte body then
        // adds 5 for a total of 15. A short header write returns at once with its count, which is
        // -1 if the output end is shut.
        if (header != null && (sizeHeader = header.length()) > 0) {
            if ((written = this.lastIndexOf(header)) < sizeHeader)
                return written;
        }
        // then the second buffer
        if (buffer != null && buffer.length() > 0) {
            int bufferWritten = this.lastIndexOf(buffer);
            if (bufferWritten < 0) {
                // If the body write fails after the header was written, the header's count is
                // returned instead of -1.
                return 0 < written ? written : bufferWritten;
            }
            written += bufferWritten;
        }
        return written;
    }

    @Override
    public void reset() {
        try {
            inputClosed = true;
            // Mirrors clearAll: the input stream is closed only when the output end is already
            // marked shut.
            if (outputClosed && input != null)
                input.close();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public Object getTarget() {
        return null;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public String getLabel() {
        return null;
    }

    @Override
    public String getHostName() {
        return null;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original checked exception propagates unchanged;
        // the RuntimeException return type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }

}
