package unnamed;

/**
 * Base of the random number sources.
 */
public abstract class BaseRandom {
}
