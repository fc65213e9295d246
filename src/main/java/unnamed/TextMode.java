/*
 * Pairs two flags that control text handling, with DEFAULT turning both off and TRIMMED turning
 * both on. normalizeAll rewrites attribute keys in place through SenderChecker.ensure, but only
 * when normalized is false, and it returns the same object. normalize trims a value and then
 * applies ensure to it.
 */
package unnamed;

public final class TextMode {

    public static final TextMode DEFAULT = new TextMode(false, false);
    public static final TextMode TRIMMED = new TextMode(true, true);

    public final boolean trimmed;
    public final boolean normalized;

    public TextMode(boolean trimmed, boolean normalized) {
        this.trimmed = trimmed;
        this.normalized = normalized;
    }

    public final Attributes normalizeAll(Attributes attributes) {
        if (attributes != null && !normalized) {
            // Only the first size keys count, so slots past size in the keys array are left
            // untouched.
            int size = attributes.size;
            for (int index = 0; index < size; index++) {
                attributes.keys[index] = SenderChecker.ensure(attributes.keys[index]);
            }
        }
        return attributes;
    }

    public static String normalize(String value) {
        return SenderChecker.ensure(value.trim());
    }
}
