/*
 * Turns an HTTP status code into a reason phrase through a reverse table built once from
 * MiscHelpers codes, falling back to the number as text.
 */
package unnamed;

public final class CodeNames {
    public static final int[] REVERSED = new int[508];

    static {
        for (var code : MiscHelpers.allCodes()) {
            REVERSED[MiscHelpers.httpStatusCode(code)] = code;
        }
    }

    public static String codeName(int statusCode) {
        // Codes above 507 fall outside the 508-slot table; a zero slot means no native code, so
        // the digits are returned instead.
        var nativeCode = statusCode <= 507 ? REVERSED[statusCode] : 0;
        return nativeCode != 0 ? MiscHelpers.httpReasonPhrase(nativeCode) : Integer.toString(statusCode);
    }
}
