/*
 * Two tiny builders: appendNumber(3, "worker-") returns "worker-3", and builder gives a
 * StringBuilder preloaded with a prefix.
 */
package unnamed;

/** String building helpers. */
public final class StringHelper {

    /** Returns {@code prefix} followed by {@code number}, e.g. a thread label. */
    public static String appendNumber(int number, String prefix) {
        return prefix + number;
    }

    /** A new builder that starts with {@code prefix}. */
    public static StringBuilder builder(String prefix) {
        return new StringBuilder(prefix);
    }
}
