/*
 * Reports a native GCM cipher failure as an IOException, built from a message or from a cause.
 */
package unnamed;

import java.io.IOException;

/**
 * A failure of the native GCM cipher (NativeGCMCipher) while it is fed or run.
 */
public class CipherException extends IOException {
    public CipherException(String message) {
        super(message);
    }

    public CipherException(Throwable cause) {
        super(cause);
    }
}
