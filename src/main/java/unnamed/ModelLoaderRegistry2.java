/*
 * Pairs a ModelLoaderRegistry, built from a pool of throwable lists, with a cache of loader lists
 * keyed by model class. The cache accepts one entry per class, and a second put for the same class
 * throws.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;

public final class ModelLoaderRegistry2 {
    public final ModelCache modelCache;
    public final ModelLoaderRegistry loaderFactory;

    public static final class ModelCache {
        public final HashMap<Class<?>, ModelLoaders<?>> cachedModelLoaders = new HashMap<>();

        public final <Model> void put(Class<Model> cls, List<Loader<Model, ?>> list) {
            // HashMap.put returns the previous value, so a non-null result means the class was
            // already cached; the new entry has already replaced the old one by the time the
            // exception is thrown.
            if (this.cachedModelLoaders.put(cls, new ModelLoaders<>(list)) != null) {
                throw new IllegalStateException(FragmentVisibilityUtils.appendClass("Already cached loaders for model: ", cls));
            }
        }

        public static final class ModelLoaders<Model> {
            public final List<Loader<Model, ?>> modelLoaders;

            public ModelLoaders(List<Loader<Model, ?>> list) {
                // The caller's list is stored as given and is not copied.
                this.modelLoaders = list;
            }
        }
    }

    public ModelLoaderRegistry2(InstancePool<List<Throwable>> pool) {
        ModelLoaderRegistry factory = new ModelLoaderRegistry(pool);
        this.modelCache = new ModelCache();
        this.loaderFactory = factory;
    }
}
