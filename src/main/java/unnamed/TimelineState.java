package unnamed;

/**
 * The player's timeline as PlayerEvents.AnalyticsListener is told of it.
 */
public final class TimelineState {
}
