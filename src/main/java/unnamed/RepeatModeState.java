package unnamed;

/**
 * The player's repeat mode as PlayerEvents.AnalyticsListener is told of it.
 */
public final class RepeatModeState {
}
