/*
 * Extends Glide's Registry with an exception for a model class that no loader turns into the data
 * class.
 */
package unnamed;

import com.bumptech.glide.Registry;

/**
 * The image loader's component registry: Glide's own Registry.
 */
public class ComponentRegistry extends Registry {

    /** No registered loader turns the model class into the data class. */
    public static final class MissingLoaderException extends Registry.NoModelLoaderAvailableException {
        public MissingLoaderException(Class<?> modelClass, Class<?> dataClass) {
            // Both classes are passed up unchanged.
            super(modelClass, dataClass);
        }
    }
}
