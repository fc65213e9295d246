package unnamed;

/**
 * What a Listener is handed. No caller reads a member of it.
 */
public interface Event {
}
