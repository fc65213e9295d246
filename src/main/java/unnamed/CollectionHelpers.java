package unnamed;

/**
 * Base of the collection helpers.
 */
public class CollectionHelpers {
}
