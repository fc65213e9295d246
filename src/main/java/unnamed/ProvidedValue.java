package unnamed;

/**
 * What a ValueProvider2 supplies.
 */
public interface ProvidedValue {}
