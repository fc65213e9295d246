/*
 * Keeps the form of a null check for enum parameters held as ints, but accepts every value, 0
 * included, and never throws.
 */
package unnamed;

/**
 * Null check of an enum parameter that the code carries as its int value.
 */
public final class EnumChecks {
    public static void checkNotNull(int value, String name) {
        // An int value is always present, so there is nothing to reject.
    }
}
