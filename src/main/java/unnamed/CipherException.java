package unnamed;

/**
 * A failure of the native GCM cipher (NativeGCMCipher) while it is fed or run.
 */
public class CipherException extends Exception {
    public CipherException(String message) {
        super(message);
    }

    public CipherException(Throwable cause) {
        super(cause);
    }
}
