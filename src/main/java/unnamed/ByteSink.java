/*
 * Declares a sink for one request's bytes: opened with its DataSpec, written in chunks, then
 * closed.
 */
package unnamed;

import java.io.IOException;

/** Receives the bytes of one request: open, then write any number of times, then close. */
public interface ByteSink {

    void open(DataSpec dataSpec) throws IOException;

    void write(byte[] buffer, int offset, int length) throws IOException;

    void close() throws IOException;
}
