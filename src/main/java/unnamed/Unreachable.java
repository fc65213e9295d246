/*
 * Static, stateless helpers used across the app: a guard that always throws, a null check, a bit
 * test, a platform probe, and an AppCompat drawable lookup. Stream helpers close a resource
 * without hiding an earlier failure and fill a buffer across short reads. A zip entry's
 * compression mode is taken from its local header.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import androidx.appcompat.content.res.AppCompatResources;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/**
 * Small shared helpers: a call that must never be reached, null checks, bit tests, closing with a
 * pending failure, full reads and the platform check of the event bus.
 */
public final class Unreachable {
    /** Called where control must not arrive; always throws. */
    public static void invoke() {
        throw new IllegalStateException("This code should not be reached");
    }

    /** Throws NullPointerException naming the parameter when value is null. */
    public static void checkParameterNotNull(String name, Object value) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    /** Whether bit {@code index} (0 = lowest) of b is set. */
    public static boolean isBitSet(byte b, int index) {
        // Shifts the bit down to position 0 and masks it: b = 0b0100 with index 2 gives 1, so
        // true.
        return ((b >> index) & 1) != 0;
    }

    /** Whether the Android platform with a main looper is present. */
    public static boolean isAvailable() {
        try {
            // Throwable is caught because, off Android, loading the class or its natives can fail
            // with an Error, not only ClassNotFoundException.
            Class.forName("android.os.Looper");
            return Looper.getMainLooper() != null;
        } catch (Throwable e) {
            return false;
        }
    }

    public static Drawable getDrawable(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }

    /**
     * Closes the resource. When cause is given, a failure while closing is added to it as
     * suppressed instead of replacing it.
     */
    public static void closeFinally(Closeable closeable, Throwable cause) throws IOException {
        if (closeable == null) {
            return;
        }
        if (cause == null) {
            closeable.close();
            return;
        }
        try {
            closeable.close();
        } catch (Throwable closeFailure) {
            // The earlier failure stays the one in force; this returns normally, and the caller
            // still has to rethrow cause.
            addSuppressed(cause, closeFailure);
        }
    }

    /** Adds exception to cause's suppressed list unless both are the same object. */
    public static void addSuppressed(Throwable cause, Throwable exception) {
        // Throwable.addSuppressed throws IllegalArgumentException when a throwable would suppress
        // itself, so the same-object case is skipped.
        if (cause != exception) {
            cause.addSuppressed(exception);
        }
    }

    /**
     * Reads until len bytes arrived or the stream ended. Returns the count read, or -1 when the
     * stream was already at its end.
     */
    public static int readBytes(InputStream in, byte[] b, int off, int len) throws IOException {
        int total = 0;
        while (total < len) {
            // A read may return fewer bytes than asked, so the offset and the remaining length
            // move on by what arrived. For example, len 10 with reads of 4 and then end of stream
            // returns 4.
            int read = in.read(b, off + total, len - total);
            if (read == -1) {
                return total == 0 ? -1 : total;
            }
            total += read;
        }
        return total;
    }

    /**
     * The entry's compression method as ordinal + 1 (1 store, 2 deflate); for AES entries the one
     * its AES record names.
     */
    public static int getMode(LocalFileHeader header) throws IOException {
        // Any state other than 3 is returned as the mode itself; 3 is the case whose mode is held
        // in the AES record.
        if (header.state != 3) {
            return header.state;
        }
        if (header.header == null) {
            throw new IOException("AesExtraDataRecord not present in local header for aes encrypted data");
        }
        // Ordinal plus one matches the numbering of the other states, so the order of that enum's
        // constants must not change.
        return header.header.getCompressionMethod().ordinal() + 1;
    }
}
