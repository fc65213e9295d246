package unnamed;

/**
 * The receiver that a pooled pending event (PoolItem) is delivered to.
 */
public interface MessageTarget {
}
