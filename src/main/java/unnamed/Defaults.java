/*
 * Holds DEFAULT_FLAGS, a flag constant set to zero when the class initializes.
 */
package unnamed;

public final class Defaults {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        int baseFlag = FlagDefaults.baseFlag;
    }
}
