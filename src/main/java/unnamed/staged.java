package unnamed;

/**
 * Base of the sequence helpers.
 */
public class staged {
}
