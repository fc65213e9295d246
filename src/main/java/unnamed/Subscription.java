package unnamed;

/**
 * One slot of a shared flow's slot pool, held by a collector.
 */
public abstract class Subscription {
}
