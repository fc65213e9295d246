/*
 * A static helper that wraps text in a new StringBuilder; the class cannot be instantiated.
 */
package unnamed;

/**
 * Starts a StringBuilder with the given text.
 */
public final class TextBuilder {
    private TextBuilder() {
    }

    public static StringBuilder startBuilder(String text) {
        return new StringBuilder(text);
    }
}
