/*
 * Keeps one InputItem, set once at construction.
 */
package unnamed;

/**
 * Holds the InputItem that it was made from.
 */
public final class WrappedInput {
    public final InputItem item;

    public WrappedInput(InputItem item) {
        this.item = item;
    }
}
