/*
 * Holds the state of one decode request (model, target size, options, data and transcode classes,
 * transformations) and answers registry lookups for it. getDecodePaths asks the registry's loaders
 * for load data once and caches it, and getModelLoaders derives a deduplicated key list from that
 * cache. buildLoadPath and getRegisteredResourceClasses combine the decoder, transcoder and loader
 * registries and store their results in registry-wide caches keyed by three classes, borrowing a
 * pooled lookup key. All inputs are public fields, so they must be set before the first lookup.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public final class DecodeHelper<Transcode> {
    public Class<?> dataClass;
    public DiskCacheStrategy diskCacheStrategy;
    public com.bumptech.glide.for_ glideContext;
    public int height;
    public boolean isCacheable;
    /**
     * Set by getDecodePaths once it fills decodePaths; afterwards the cached list is returned even
     * if model, size or options change.
     */
    public boolean isDecoderListBuilt;
    public boolean isLoadersBuilt;
    public Object model;
    public Options options;
    public Priority priority;
    public final ArrayList decodePaths = new ArrayList<>();
    public final ArrayList modelLoaderList = new ArrayList<>();
    public Map<Class<?>, RendererTest<?>> transformations;
    public Class<Transcode> transcodeClass;
    public boolean isOptional;
    public DecodeTask.CacheProvider sourceFactory;
    public MapperSpec signature;
    public int width;

    /**
     * Returns the first encoder, in registry order and under the registry lock, whose data class
     * is a supertype of x's runtime class, so an earlier general entry beats a later specific one.
     * No match throws MissingEncoderException.
     */
    public final <X> Encoder<X> getEncoder(X x) {
        Encoder encoder;
        EncoderRegistry encoderRegistry = this.glideContext.do__4().encoderRegistry;
        Class<?> cls = x.getClass();
        synchronized (encoderRegistry) {
            Iterator it = encoderRegistry.entries.iterator();
            encoder = null;
            while (it.hasNext()) {
                EncoderRegistry.Entry next = (EncoderRegistry.Entry) it.next();
                if (next.dataClass.isAssignableFrom(cls)) {
                    encoder = next.encoder;
                    break;
                }
            }
        }
        if (encoder == null) {
            throw new ComponentRegistry.MissingEncoderException(x.getClass());
        }
        return encoder;
    }

    /**
     * Collects keys, not loaders: each load data's source key and then its alternate keys, in
     * order, skipping any already present by equals. Load data A with key k1 and alternates [k2,
     * k1], followed by B with key k2, gives [k1, k2]. The list is built once, and the same mutable
     * list is returned on every call.
     */
    public final List<MapperSpec> getModelLoaders() {
        if (!this.isLoadersBuilt) {
            this.isLoadersBuilt = true;
            this.modelLoaderList.clear();
            List list = (List) getDecodePaths();
            int size = list.size();
            for (int i = 0; i < size; i++) {
                Loader.LoadData loadData = (Loader.LoadData) list.get(i);
                if (!this.modelLoaderList.contains(loadData.sourceKey)) {
                    this.modelLoaderList.add(loadData.sourceKey);
                }
                for (int i2 = 0; i2 < loadData.alternateKeys.size(); i2++) {
                    if (!this.modelLoaderList.contains(loadData.alternateKeys.get(i2))) {
                        this.modelLoaderList.add(loadData.alternateKeys.get(i2));
                    }
                }
            }
        }
        return this.modelLoaderList;
    }

    public final <Data> ProviderEntry<Data, ?, Transcode> buildLoadPath(Class<Data> cls) {
        ComponentRegistry registry = this.glideContext.do__4();
        Class<?> dataClass = this.dataClass;
        Class<Transcode> transcodeClass = this.transcodeClass;
        LoadPathCache loadPathCache = registry.loadPathCache;
        AtomicReference<MultiClassKey> keyRef = loadPathCache.keyRef;
        ProviderEntry loadPath = null;
        // reuse a pooled lookup key when one is available
        MultiClassKey key = keyRef.getAndSet(null);
        if (key == null) {
            key = new MultiClassKey();
        }
        // The borrowed key goes back to the pool right after the lookup, so the put below stores a
        // new key rather than this one, which another call may refill.
        key.set(cls, dataClass, transcodeClass);
        ProviderEntry cached;
        synchronized (loadPathCache.cache) {
            cached = loadPathCache.cache.getOrDefault(key, null);
        }
        loadPathCache.keyRef.set(key);
        // EMPTY marks an earlier build that found no path, so null is returned without rebuilding;
        // a null lookup means the path was never built; anything else is returned as cached.
        if (!LoadPathCache.EMPTY.equals(cached)) {
            if (cached == null) {
                ArrayList list = new ArrayList<>();
                // Builds one DecodePath per pair of a resource class decodable from cls and a
                // transcode class reachable from it; two resource classes with one transcode class
                // each give two paths.
                for (Class resourceClass : (ArrayList<Class>) (ArrayList) registry.decoderRegistry.getResourceClasses(cls, dataClass)) {
                    for (Class transcodeType : (ArrayList<Class>) registry.transcoderRegistry.getTranscodeClasses(resourceClass, transcodeClass)) {
                        ResourceDecoderRegistry decoderRegistry = registry.decoderRegistry;
                        ArrayList decoders;
                        synchronized (decoderRegistry) {
                            decoders = new ArrayList<>();
                            // Decoders follow bucket priority order, then registration order
                            // within a bucket; an entry qualifies when it accepts cls and produces
                            // a subtype of the resource class.
                            for (String bucket : (ArrayList<String>) decoderRegistry.bucketPriorityList) {
                                List entries = (List) decoderRegistry.buckets.get(bucket);
                                if (entries == null) {
                                    continue;
                                }
                                for (ResourceDecoderRegistry.Entry entry : (List<ResourceDecoderRegistry.Entry>) entries) {
                                    if (entry.dataClass.isAssignableFrom(cls) && resourceClass.isAssignableFrom(entry.resourceClass)) {
                                        decoders.add(entry.decoder);
                                    }
                                }
                            }
                        }
                        TranscoderRegistry transcoderRegistry = registry.transcoderRegistry;
                        Transcoder transcoder;
                        synchronized (transcoderRegistry) {
                            // If the resource class already fits the target, the unit transcoder
                            // is used; otherwise the first transcoder from a supertype of it to a
                            // subtype of the target is taken, and having none throws
                            // IllegalArgumentException before anything is cached.
                            if (transcodeType.isAssignableFrom(resourceClass)) {
                                transcoder = UnitTranscoder.INSTANCE;
                            } else {
                                Iterator iterator = transcoderRegistry.entries.iterator();
                                TranscoderRegistry.Entry entry;
                                do {
                                    if (!iterator.hasNext()) {
                                        throw new IllegalArgumentException("No transcoder registered to transcode from "
                                                + resourceClass + " to " + transcodeType);
                                    }
                                    entry = (TranscoderRegistry.Entry) iterator.next();
                                } while (!(entry.fromClass.isAssignableFrom(resourceClass) && transcodeType.isAssignableFrom(entry.toClass)));
                                transcoder = entry.transcoder;
                            }
                        }
                        list.add(new DecodePath(cls, resourceClass, transcodeType, decoders, transcoder, registry.listPool));
                    }
                }
                // An empty result is cached as EMPTY so later calls skip the rebuild.
                if (list.isEmpty()) {
                    loadPath = null;
                } else {
                    loadPath = new ProviderEntry<>(cls, dataClass, transcodeClass, list, registry.listPool);
                }
                LoadPathCache pathCache = registry.loadPathCache;
                synchronized (pathCache.cache) {
                    pathCache.cache.put(new MultiClassKey(cls, dataClass, transcodeClass), loadPath != null ? loadPath : LoadPathCache.EMPTY);
                }
            } else {
                loadPath = cached;
            }
        }
        return loadPath;
    }

    /**
     * Tries the exact class first, then the first entry whose key is a supertype of cls, in map
     * iteration order. Without a match it returns UnitTransformation unless the map is empty and
     * isOptional is true, which is the only case that throws.
     */
    public final <Z> RendererTest<Z> getTransformation(Class<Z> cls) {
        RendererTest fontSize = this.transformations.get(cls);
        if (fontSize == null) {
            for (Map.Entry<Class<?>, RendererTest<?>> entry : this.transformations.entrySet()) {
                Class<?> key = entry.getKey();
                if (key.isAssignableFrom(cls)) {
                    fontSize = (RendererTest) entry.getValue();
                    break;
                }
            }
        }
        if (fontSize == null) {
            if (!this.transformations.isEmpty() || !this.isOptional) {
                return UnitTransformation.INSTANCE;
            }
            throw new IllegalArgumentException("Missing transformation for " + cls + ". If you wish to ignore unknown resource types, use the optional transformation methods.");
        }
        return (RendererTest<Z>) fontSize;
    }

    /**
     * Any sourceFactory other than a LoadEngine.LazyCacheProvider makes the cast throw
     * ClassCastException.
     */
    public final CacheStore getLoadOptions() {
        return ((LoadEngine.LazyCacheProvider) this.sourceFactory).getLoadOptions();
    }

    /**
     * For each data class the loader registry lists for the model's runtime class, keeps each
     * decodable resource class that has at least one transcode class, once. The result is cached
     * with the same pooled-key scheme as buildLoadPath; the first call returns the built list, and
     * later calls get the cached unmodifiable view.
     */
    public final List<Class<?>> getRegisteredResourceClasses() {
        ComponentRegistry registry = this.glideContext.do__4();
        Class modelClass = this.model.getClass();
        Class<?> dataClass = this.dataClass;
        Class<Transcode> transcodeClass = this.transcodeClass;
        ResourceClassCache resourceClassCache = registry.resourceClassCache;
        MultiClassKey key = (MultiClassKey) ((AtomicReference) resourceClassCache.keyRef).getAndSet(null);
        if (key == null) {
            key = new MultiClassKey(modelClass, dataClass, transcodeClass);
        } else {
            key.set(modelClass, dataClass, transcodeClass);
        }
        List resourceClasses;
        synchronized ((KeyedMap) resourceClassCache.cache) {
            resourceClasses = (List) ((KeyedMap) resourceClassCache.cache).getOrDefault(key, null);
        }
        ((AtomicReference) resourceClassCache.keyRef).set(key);
        if (resourceClasses == null) {
            ArrayList list = new ArrayList<>();
            resourceClasses = list;
            LoaderRegistry loaderRegistry = registry.loaderRegistry;
            List dataClasses;
            synchronized (loaderRegistry) {
                dataClasses = loaderRegistry.factory.getDataClasses(modelClass);
            }
            for (Class dataType : (ArrayList<Class>) dataClasses) {
                for (Class resourceClass : (ArrayList<Class>) registry.decoderRegistry.getResourceClasses(dataType, dataClass)) {
                    if (!((ArrayList) registry.transcoderRegistry.getTranscodeClasses(resourceClass, transcodeClass)).isEmpty() && !list.contains(resourceClass)) {
                        list.add(resourceClass);
                    }
                }
            }
            ResourceClassCache classCache = registry.resourceClassCache;
            List unmodifiable = Collections.unmodifiableList(resourceClasses);
            synchronized ((KeyedMap) classCache.cache) {
                ((KeyedMap) classCache.cache).put(new MultiClassKey(modelClass, dataClass, transcodeClass), unmodifiable);
            }
        }
        return resourceClasses;
    }

    /**
     * Builds the path if needed, storing it or EMPTY in the shared cache.
     */
    public final boolean hasLoadPath(Class<?> cls) {
        return buildLoadPath(cls) != null;
    }

    /**
     * Each loader for the model builds load data at width by height with the options, and null
     * results are skipped. The list is built once and also feeds getModelLoaders, so width, height
     * and options must be set before the first call.
     */
    public final List<Loader.LoadData<?>> getDecodePaths() {
        if (!this.isDecoderListBuilt) {
            this.isDecoderListBuilt = true;
            this.decodePaths.clear();
            List loaders = this.glideContext.do__4().getModelLoaders(this.model);
            int size = loaders.size();
            for (int i = 0; i < size; i++) {
                Loader.LoadData buildLoadData = ((Loader) loaders.get(i)).buildLoadData(this.model, this.width, this.height, this.options);
                if (buildLoadData != null) {
                    this.decodePaths.add(buildLoadData);
                }
            }
        }
        return this.decodePaths;
    }
}
