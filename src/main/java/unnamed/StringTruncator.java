package unnamed;

public class StringTruncator extends StringsBase {
    /**
     * Returns a substring of this string containing the first `n` characters.
     * If this string is shorter than `n` characters, the returned string contains all the characters of this string.
     */
    public static final String take(String $this$take, int n) {
        NullChecks.checkNotNullParameter($this$take, "<this>");
        // Negative counts throw. Larger counts return the whole string, so take("abc", 5) gives
        // "abc" and take("abc", 2) gives "ab".
        if (!(n >= 0)) {
            throw new IllegalArgumentException(("Requested character count " + n) + " is less than zero.".toString());
        }
        int intValue = Integer.valueOf(n).intValue();
        int length = $this$take.length();
        if (intValue <= length) {
            length = intValue;
        }
        String substring = $this$take.substring(0, length);
        NullChecks.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
        return substring;
    }
}
