package unnamed;

/**
 * Base of the string helpers.
 */
public class StringsBase {
}
