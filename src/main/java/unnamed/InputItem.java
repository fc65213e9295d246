package unnamed;

/**
 * An input value that a ValueMapper turns into a WrappedInput.
 */
public interface InputItem {
}
