/*
 * An IOException with a numeric cause code, so callers can tell a wrong password apart from other
 * read failures.
 */
package unnamed;

import java.io.IOException;

/**
 * A zip archive that can't be read or decrypted. type tells the cause: 1 a wrong password, 4 an
 * unknown compression method, 0 anything else.
 */
public class ZipCryptoException extends IOException {
    public final int type;

    public ZipCryptoException(String message) {
        this(message, 0);
    }

    public ZipCryptoException(String message, int type) {
        super(message);
        this.type = type;
    }
}
