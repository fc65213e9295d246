package unnamed;

/**
 * An event delivered to an EventCallback.
 */
public class EventMessage {}
