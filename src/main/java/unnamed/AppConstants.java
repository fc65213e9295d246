/*
 * Static forwards to Guava helpers, plus a placeholder for the encrypted-field scheme.
 */
package unnamed;

import com.google.common.base.Strings;
import com.google.common.util.concurrent.Uninterruptibles;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class AppConstants {
    public static <V> V getUninterruptibly(Future<V> future) throws ExecutionException {
        // Guava keeps waiting through interrupts and restores the thread's interrupt flag before
        // returning.
        return Uninterruptibles.getUninterruptibly(future);
    }

    public static String lenientFormat(String template, Object... args) {
        // Guava substitutes only %s; extra arguments are appended in brackets, and a mismatch
        // never throws.
        return Strings.lenientFormat(template, args);
    }

    /**
     * The server sends some data fields encrypted, with version, build and token beside them. The
     * scheme that turns them back into JSON text is not in the code, so none is made up: the
     * callers report a decryption failure.
     */
    public static String buildSignedData(String data, String version, String build, long token) {
        throw new UnsupportedOperationException("data decryption scheme not known");
    }
}
