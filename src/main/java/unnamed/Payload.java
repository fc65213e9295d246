package unnamed;

import java.io.Serializable;

/**
 * The value an Item2 pairs with its key.
 */
public interface Payload extends Serializable {}
