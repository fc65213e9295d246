/*
 * The two calls form a write protocol: startWrite hands out a file, the caller writes to it, and
 * commitWrite registers it with the number of bytes written. Failures surface as StoreException,
 * which is an IOException.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

/** A cache of content held in files: a writer gets a file to fill, then commits it. */
public interface ContentCache {

    /** Returns a new file to write the bytes of key from position, at most length of them (-1 when unknown). */
    File startWrite(String key, long position, long length) throws StoreException;

    /** Adds a file from startWrite, holding length bytes, to the cache. */
    void commitWrite(File file, long length) throws StoreException;

    /** Thrown when the cache can't store or give out content. */
    class StoreException extends IOException {

        public StoreException(String message) {
            super(message);
        }

        public StoreException(Throwable cause) {
            super(cause);
        }
    }
}
