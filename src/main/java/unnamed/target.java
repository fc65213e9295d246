/*
 * A listener interface in which every callback defaults to doing nothing, so an implementation
 * overrides only what it follows; CipherListener is an empty holder passed to most of them.
 * Because onEvent is overloaded, an override must match the parameter list exactly, or it quietly
 * becomes a separate method.
 */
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

    /** A count with a time and a duration (DeferredCall kind 0). */
    default void marker(CipherListener eventTime, int count, long timeUs, long durationUs) {
    }

    /** A count with a time (DeferredCall, other kinds). */
    default void render(CipherListener eventTime, int count, long timeUs) {
    }

    /** A time with a count (PluginInvoker). */
    default void plugin(CipherListener eventTime, long value, int count) {
    }

    /** The deprecated form of onFlagChanged, told first (ActionConsumer kind 0). */
    default void prepare() {
    }

    default void onFlagChanged(CipherListener eventTime, boolean flag) {
    }

    default void onFlagToggled(CipherListener eventTime, boolean flag) {
    }

    default void apply(CipherListener eventTime, boolean flag) {
    }

    default void onValuesChanged(CipherListener eventTime, int progress, int state) {
    }

    default void handle(CipherListener eventTime) {
    }

    default void handleDefault() {
    }

    /**
     * The onEvent forms differ only in their parameters, so the compiler picks among them by
     * argument type: an int reaches this one and a boolean the last one.
     */
    default void onEvent(CipherListener eventTime, int value) {
    }

    default void onEvent(CipherListener eventTime) {
    }

    /** An event with the decoder counters that go with it. */
    default void onEventWithEntry(CipherListener eventTime, CacheEntry counters) {
    }

    default void onEvent(CipherListener eventTime, boolean flag) {
    }
}
