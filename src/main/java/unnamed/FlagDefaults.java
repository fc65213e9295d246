/*
 * Public, static and writable, so any code may change it; it starts at 0.
 */
package unnamed;

/**
 * Base flag value read when Defaults initializes.
 */
public final class FlagDefaults {

    public static int baseFlag;
}
