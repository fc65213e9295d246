/*
 * Provides stream sinks that discard everything, an input stream that is always at its end, and
 * helpers that close a stream and log rather than throw any IOException. The static nullInput,
 * nullWriterSink and nullPrintWriter instances are created once and can be handed to code that
 * needs a stream whose output should be dropped.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Writer;

public final class NullStreams {
    public static final Logger2 logger = LoggerFactory.getLogger(NullStreams.class.getName());
    public static int bufferSize = 1024 * 64;

    /**
     * Every write, flush and close returns without doing anything, so written bytes are lost and
     * the stream stays usable after close.
     */
    public static final class NullOutputStream extends OutputStream {
        @Override
        public void write(byte[] b, int off, int len) {  /* intentionally blank */ }

        @Override
        public void write(int b) {  /* intentionally blank */ }

        @Override
        public void write(byte[] b) {  /* intentionally blank */ }

        @Override
        public void close() {  /* intentionally blank */ }

        @Override
        public void flush() {  /* intentionally blank */ }
    }

    public static final class NullInputStream extends InputStream {
        @Override
        public int read() {
            // Signals end of stream on every call, so the inherited bulk reads also return -1 for
            // any nonzero length.
            return -1;
        }
    }

    public static final class NullWriter extends Writer {

        @Override
        public void write(final char[] chr, final int st, final int end) {  /* intentionally blank */ }

        @Override
        public void close() {  /* intentionally blank */ }

        @Override
        public void flush() {  /* intentionally blank */ }

        @Override
        public void write(final char[] chr) {  /* intentionally blank */ }

        @Override
        public void write(final int i) {  /* intentionally blank */ }

        @Override
        public void write(final String str) {  /* intentionally blank */ }

        @Override
        public void write(final String str, final int st, final int end) {  /* intentionally blank */ }

    }


    public static NullInputStream nullInput = new NullInputStream();
    public static NullWriter nullWriterSink = new NullWriter();
    /**
     * Wraps the discarding writer, so anything printed through it is dropped.
     */
    public static PrintWriter nullPrintWriter = new PrintWriter(nullWriterSink);

    /**
     * A null stream is ignored, and a failing close is only logged, so callers cannot tell whether
     * it succeeded.
     */
    public static void closeQuietly(InputStream is) {
        if (is != null) {
            try {
                is.close();
            } catch (IOException e) {
                logger.errorThrowable(e);
            }
        }
    }

    public static void closeQuietly(OutputStream os) {
        if (os != null) {
            try {
                os.close();
            } catch (IOException e) {
                logger.errorThrowable(e);
            }

        }
    }
}
