/*
 * Converts between bytes and two-character hex text held as byte arrays, using lookup tables that
 * the static initializer fills before either method can run; decode accepts upper- and lower-case
 * digits, while encode emits upper case.
 */
package unnamed;

public final class HexUtil {
    public static byte[] decodeTable = new byte[255];
    public static byte[] encodeTable = new byte[16];

    public static byte[] decode(byte[] hexBytes) {
        if (hexBytes == null) {
            return null;
        }
        int hexBytesLength = hexBytes.length;
        if (hexBytesLength % 2 != 0) {
            return null;
        }
        // Each output byte takes two input characters, which is why odd lengths were rejected
        // above; any invalid character makes the whole call return null rather than a partial
        // array.
        int quantity = hexBytesLength / 2;
        byte[] result = new byte[quantity];
        for (int i = 0; i < quantity; i++) {
            int firstCharIndex = i * 2;
            // Bytes above 0x7F are negative and are never hex digits
            if (hexBytes[firstCharIndex] < 0 || hexBytes[firstCharIndex + 1] < 0) {
                return null;
            }
            if (decodeTable[hexBytes[firstCharIndex]] == -1 || decodeTable[hexBytes[firstCharIndex + 1]] == -1) {
                return null;
            }
            // High nibble from the first character, low nibble from the second: "4f" gives 4 << 4
            // | 15 = 0x4F.
            result[i] = (byte) ((decodeTable[hexBytes[firstCharIndex]] << 4) | decodeTable[hexBytes[firstCharIndex + 1]]);
        }
        return result;
    }

    public static byte[] encode(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        int length = bytes.length;
        byte[] result = new byte[length * 2];
        for (int i = 0; i < length; i++) {
            int outIndex = i * 2;
            // The mask undoes sign extension: byte 0xAB is -85, shifting right by 4 gives -6, and
            // & 15 yields 10, which maps to 'A'.
            result[outIndex] = encodeTable[(bytes[i] >> 4) & 15];
            result[outIndex + 1] = encodeTable[bytes[i] & 15];
        }
        return result;
    }

    static {
        for (int i = 0; i < 255; i++) {
            decodeTable[i] = -1;
        }
        for (int i = 57; i >= 48; i--) {
            decodeTable[i] = (byte) (i - 48);
        }
        for (int i = 70; i >= 65; i--) {
            decodeTable[i] = (byte) ((i + 10) - 65);
        }
        for (int i = 102; i >= 97; i--) {
            decodeTable[i] = (byte) ((i + 10) - 97);
        }
        for (int i = 0; i < 10; i++) {
            encodeTable[i] = (byte) (i + 48);
        }
        for (int i = 10; i <= 15; i++) {
            encodeTable[i] = (byte) ((i + 65) - 10);
        }
    }
}
