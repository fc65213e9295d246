package unnamed;

/**
 * Model type whose loader entries ModelLoaderRegistry.remove takes out of the registry.
 */
public interface RemovableModel {
}
