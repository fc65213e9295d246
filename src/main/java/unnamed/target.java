package unnamed;

/**
 * A listener of the player's analytics events. Each method has an empty default, so a listener
 * overrides only the events that it follows.
 */
public interface target {

    /** When and where in the playback an event happened. */
    final class CipherListener {
    }

    /** The event that TargetCallback kind 0 and a posted DeferredPermit deliver. */
    default void permit(CipherListener eventTime) {
    }

    /** Called when the player is released (event 1028). */
    default void source(CipherListener eventTime) {
    }
}
