/*
 * An abstract handle for one registered request; subclasses decide what launch and unregister do.
 */
package unnamed;

/**
 * Launcher that ResultRegistry.register hands out: launch starts the request for its key,
 * unregister releases the key.
 */
public abstract class ActivityResultLauncher<I> {
    public abstract void launch(I input);

    public abstract void unregister();
}
