/*
 * Interface for objects that report whether they are active and expose a player state.
 */
package unnamed;

public interface Activatable {
    boolean isActive();
    PlayerState3 getPlayerState();
}
