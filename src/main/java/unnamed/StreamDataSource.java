/*
 * Exposes a seekable stream to Android media playback through MediaDataSource. The last read
 * offset is kept in position, so sequential reads skip the seek. A size of -1 means unknown.
 */
package unnamed;

import android.media.MediaDataSource;

import java.io.IOException;

public final class StreamDataSource extends MediaDataSource {
    public final Container.SeekableStream source;
    public long position = 0;

    public StreamDataSource(Container.SeekableStream source) {
        super();
        this.source = source;
    }

    @Override
    public long getSize() {
        return -1;
    }

    @Override
    public int readAt(long pos, byte[] bytes, int offset, int size) {
        if (size == 0) {
            return 0;
        }
        if (pos < 0) {
            return -1;
        }
        try {
            if (position != pos) {
                // A request past what remains from the current offset counts as end of stream; for
                // example, with position 100 and 50 bytes available, any pos of 150 or more
                // returns -1.
                if (position >= 0 && pos >= position + source.available()) {
                    return -1;
                }
                source.seek(pos);
                position = pos;
            }
            int n = size > source.available() ? source.available() : size;
            n = source.read(bytes, offset, n);
            if (n >= 0) {
                position += n;
                return n;
            }
        } catch (IOException ignored) {
        }
        // Setting -1 makes the next call seek without the bounds check, because that check
        // requires position >= 0.
        position = -1;
        return -1;
    }

    @Override
    public void close() {
    }

}
