/*
 * A static field with no initializer, so it is null until assigned.
 */
package unnamed;

/** The listener that a player list starts with before one is registered (none). */
public final class ScreenDefaults {
    public static CallbackHost.PlayerListener defaultListener;
}
