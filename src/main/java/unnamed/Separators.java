/*
 * Maps fixed byte sequences to a separator string.
 */
package unnamed;

import java.util.Arrays;

public final class Separators {
    public static final byte[] SEQ_1 = {48, 49, 53, 0};
    public static final byte[] SEQ_2 = {48, 49, 48, 0};
    public static final byte[] SEQ_3 = {48, 48, 57, 0};
    public static final byte[] SEQ_4 = {48, 48, 53, 0};
    public static final byte[] SEQ_5 = {48, 48, 49, 0};
    public static final byte[] SEQ_6 = {48, 48, 49, 0};
    public static final byte[] SEQ_7 = {48, 48, 50, 0};

    public static String separatorFor(byte[] seq) {
        // Arrays.equals compares contents, so SEQ_6, which equals SEQ_5, also yields ":". A null
        // array or any other array gives "!".
        return Arrays.equals(seq, SEQ_5) ? ":" : Arrays.equals(seq, SEQ_4) ? ":" : "!";
    }
}
