package unnamed;

/**
 * A node of a job's list of handlers.
 */
public class LinkedNode {
}
