/*
 * Throws IllegalArgumentException, IllegalStateException or NullPointerException when a check
 * fails, and otherwise returns quietly or hands back the checked value.
 */
package unnamed;

/**
 * Argument, state and null checks that throw the usual exceptions.
 */
public final class Checks {
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static <T> T checkNotNull(T reference, Object message) {
        if (reference == null) {
            // String.valueOf turns a null message into the text "null".
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    /** A null element of an array being added throws, naming its index. */
    public static <E> E checkElementNotNull(E element, int index) {
        if (element == null) {
            // A null element at index 2 gives the message "at index 2".
            throw new NullPointerException("at index " + index);
        }
        return element;
    }
}
