/*
 * Defines a default flags value of zero on top of ConstantsBase.
 */
package unnamed;

public final class Constants extends ConstantsBase {
    public static final int
            DEFAULT_FLAGS = 0;
}
