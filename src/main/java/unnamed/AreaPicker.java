/*
 * Has a private constructor and no members, so no instance can exist and the binding's slot stays
 * null.
 */
package unnamed;

/**
 * Slot of PlayerBinding for an area picker that the player layout does not hold: the binding is
 * always built with null here and no code reads a member of it.
 */
public final class AreaPicker {
    private AreaPicker() {
    }
}
