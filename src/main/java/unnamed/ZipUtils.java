/*
 * Turns a password into the bytes used for zip decryption.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Helpers of the zip reading code.
 */
public final class ZipUtils {

    private ZipUtils() {
    }

    /**
     * The bytes that the ZipCrypto keys are fed from: the password's UTF-8 bytes when useUtf8 is
     * set, else the low byte of each char.
     */
    public static byte[] passwordToBytes(char[] password, boolean useUtf8) {
        if (useUtf8) {
            ByteBuffer encoded = StandardCharsets.UTF_8.encode(CharBuffer.wrap(password));
            // The encoder's array can be longer than its content, so only the range from position
            // to limit is copied.
            return Arrays.copyOfRange(encoded.array(), encoded.position(), encoded.limit());
        }
        byte[] bytes = new byte[password.length];
        for (int i = 0; i < password.length; i++) {
            // Keeps the low 8 bits: 'é' (0xE9) stays 0xE9, but a char above 0xFF loses its high
            // byte.
            bytes[i] = (byte) password[i];
        }
        return bytes;
    }
}
