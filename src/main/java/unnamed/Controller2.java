package unnamed;

/**
 * A controller that events are fired in; an event keeps the controllers it has passed through
 * (FireListener), compared by equals and hashCode.
 */
public interface Controller2 {
}
