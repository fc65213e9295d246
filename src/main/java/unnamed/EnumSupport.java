/*
 * Turns the 1-based stored number of an enum constant into its 0-based ordinal.
 */
package unnamed;

/**
 * Enum constants stored as ints are numbered from 1 (0 stands for null).
 */
public final class EnumSupport {

    /** The constant's position: the first constant has position 0. */
    public static int ordinal(int value) {
        // Stored 3 gives ordinal 2; stored 0, the null marker, gives -1.
        return value - 1;
    }
}
