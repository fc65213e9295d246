/*
 * One public mutable flag, which callers read and write directly.
 */
package unnamed;

/**
 * State of a player: state is true while the player exists and has not been released.
 */
public final class PlayerHolder {
    public boolean state;
}
