/*
 * Holds only the Factory marker interface; the private constructor prevents instances.
 */
package unnamed;

/**
 * Namespace of the transform factory type that MiscHelpers serves as.
 */
public final class Transforms {

    /** A factory of transforms; MiscHelpers is one. */
    public interface Factory {
    }

    private Transforms() {
    }
}
