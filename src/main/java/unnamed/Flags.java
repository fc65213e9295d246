/*
 * Holds one global mutable switch, which is false until some code sets it.
 */
package unnamed;

public final class Flags {
    public static boolean enabled = false;
}
