/*
 * Keeps an ordered list of entries, each pairing a model class and a data class with a factory,
 * and builds loaders from the entries that match a request. Factories receive this registry in
 * createAdapter and so can call back into build or getLoaders; the synchronized methods are
 * reentrant on the same thread, and activeEntries marks entries already under construction so a
 * nested call skips them. A thrown error clears activeEntries before propagating.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Manages and constructs {@link Loader Loaders} for a set of
 * {@link Factory factories}.
 */
public final class ModelLoaderRegistry {
    public final RegistryLock lock;
    public final ArrayList<ModelLoaderEntry<?, ?>> entries = new ArrayList<>();
    /**
     * Holds entries whose factory is currently running; ModelLoaderEntry does not override equals,
     * so membership is by identity.
     */
    public final HashSet<ModelLoaderEntry<?, ?>> activeEntries = new HashSet<>();
    public final InstancePool<List<Throwable>> throwablePool;
    public static final RegistryLock REGISTRY_LOCK = new RegistryLock();
    public static final EmptyModelLoader EMPTY_LOADER = new EmptyModelLoader();

    public ModelLoaderRegistry(InstancePool<List<Throwable>> throwableListPool) {
        this.throwablePool = throwableListPool;
        this.lock = REGISTRY_LOCK;
    }

    public final synchronized <Model, Data> void add(
            Class<Model> modelClass,
            Class<Data> dataClass,
            Factory<? extends Model, ? extends Data> factory) {
        ModelLoaderEntry<Model, Data> entry =
                new ModelLoaderEntry<>(modelClass, dataClass, factory);
        // Appends at the end, so lookups see entries in the order they were added.
        entries.add(entries.size(), entry);
    }

    @SuppressWarnings("unchecked")
    public final synchronized <Model, Data> Loader<Model, Data> build(
            Class<Model> modelClass, Class<Data> dataClass) {
        try {
            List<Loader<Model, Data>> loaders = new ArrayList<>();
            boolean ignoredAnyEntries = false;
            for (ModelLoaderEntry<?, ?> entry : entries) {
                if (activeEntries.contains(entry)) {
                    ignoredAnyEntries = true;
                    continue;
                }
                // The entry's data class must equal the requested one or be a supertype of it: an
                // Object→Object entry matches build(String.class, InputStream.class), while an
                // Object→InputStream entry does not match a request for Object data.
                if (entry.handles(modelClass) && entry.dataClass.isAssignableFrom(dataClass)) {
                    // The mark stays set only while this entry's factory runs, so a nested request
                    // made by that factory skips this entry instead of recursing into it.
                    activeEntries.add(entry);
                    loaders.add(this.<Model, Data>createLoader(entry));
                    activeEntries.remove(entry);
                }
            }

            // Several matches are merged into one CompositeLoader that shares the throwable-list
            // pool; a single match is returned as is.
            if (loaders.size() > 1) {
                return new CompositeLoader<>(loaders, throwablePool);
            } else if (loaders.size() == 1) {
                return loaders.get(0);
            } else {
                // Avoid crashing if recursion results in no loaders available. The assertion is
                // supposed to catch completely unhandled types, recursion may mean just a subset
                // of types are unhandled.
                if (ignoredAnyEntries) {
                    return (Loader<Model, Data>) EMPTY_LOADER;
                } else {
                    throw new ComponentRegistry.MissingLoaderException(modelClass, dataClass);
                }
            }
        } catch (Throwable t) {
            // Every mark is cleared, not just the current one, because an exception thrown from
            // nested calls skips their remove steps and would otherwise leave their entries
            // marked.
            activeEntries.clear();
            throw t;
        }
    }

    @SuppressWarnings("unchecked")
    public final <Model, Data> Loader<Model, Data> createLoader(ModelLoaderEntry<?, ?> entry) {
        // A factory that returns null fails here with NullPointerException instead of adding null
        // to the result list.
        return Objects.requireNonNull((Loader<Model, Data>) entry.factory.createAdapter(this),
                "Argument must not be null");
    }

    public final synchronized <Model> List<Loader<Model, ?>> getLoaders(Class<Model> modelClass) {
        try {
            List<Loader<Model, ?>> result = new ArrayList<>();
            for (ModelLoaderEntry<?, ?> entry : entries) {
                // Avoid stack overflow recursively creating model loaders by only creating loaders
                // in recursive requests if they haven't been created earlier in the chain.
                if (activeEntries.contains(entry)) {
                    continue;
                }
                // Unlike build, no data-class filter applies, so every entry for the model class
                // or a supertype of it contributes a loader.
                if (entry.handles(modelClass)) {
                    activeEntries.add(entry);
                    result.add(this.<Model, Object>createLoader(entry));
                    activeEntries.remove(entry);
                }
            }
            return result;
        } catch (Throwable t) {
            activeEntries.clear();
            throw t;
        }
    }

    public final synchronized List<Class<?>> getDataClasses(Class<?> modelClass) {
        List<Class<?>> result = new ArrayList<>();
        for (ModelLoaderEntry<?, ?> entry : entries) {
            // Each data class appears once, in first-seen order; e.g. entries String→A, Object→B,
            // String→A give [A, B] for a String model.
            if (!result.contains(entry.dataClass) && entry.handles(modelClass)) {
                result.add(entry.dataClass);
            }
        }
        return result;
    }

    public final synchronized List<Factory<?, ?>> remove(Class<?> dataClass) {
        List<Factory<?, ?>> removed = new ArrayList<>();
        Iterator<ModelLoaderEntry<?, ?>> entryIterator = entries.iterator();
        while (entryIterator.hasNext()) {
            ModelLoaderEntry<?, ?> entry = entryIterator.next();
            // Drops only entries whose model class is RemovableModel or a supertype of it and
            // whose data class is dataClass or a supertype of it, and returns their factories in
            // list order.
            if (entry.handles(RemovableModel.class) && entry.dataClass.isAssignableFrom(dataClass)) {
                entryIterator.remove();

                removed.add(entry.factory);
            }
        }
        return removed;
    }


    /**
     * Declines every model and builds no load data, so nothing can be loaded through it.
     */
    public static final class EmptyModelLoader implements Loader<Object, Object> {

        @Override
        public final LoadData<Object> buildLoadData(Object model, int width, int height,
                                              DecodeOptions options) {
            return null;
        }

        @Override
        public final boolean canHandle(Object model) {
            return false;
        }
    }

    public static final class ModelLoaderEntry<Model, Data> {
        public final Class<Model> modelClass;
        public final Class<Data> dataClass;
        public final Factory<? extends Model, ? extends Data> factory;

        public ModelLoaderEntry(
                Class<Model> modelClass,
                Class<Data> dataClass,
                Factory<? extends Model, ? extends Data> factory) {
            this.modelClass = modelClass;
            this.dataClass = dataClass;
            this.factory = factory;
        }

        public final boolean handles(Class<?> modelClass) {
            // True when the requested class equals this entry's model class or is a subclass of
            // it; e.g. an Object entry handles String.
            return this.modelClass.isAssignableFrom(modelClass);
        }
    }

    public static final class RegistryLock { }
}
