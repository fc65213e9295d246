/*
 * Stores load paths in a map keyed by multi-class keys, alongside an atomically held current key,
 * and builds one shared default load path when the class loads.
 */
package unnamed;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;
import com.bumptech.glide.util.MultiClassKey;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds {@link LoadPath}s keyed by {@link MultiClassKey}.
 */
public final class TypeRegistry {

    /**
     * The default entry.
     */
    public static final LoadPath<?, ?, ?> DEFAULT_ENTRY;

    static {
        List decoders = Collections.emptyList();
        // Object-to-Object-to-Object decode path with no decoders and a UnitTranscoder, which
        // hands the resource back unchanged.
        DecodePath factory =
                new DecodePath<>(
                        Object.class,
                        Object.class,
                        Object.class,
                        decoders,
                        new UnitTranscoder<>(),
                        null);
        List factories = Collections.singletonList(factory);
        // The default entry wraps that single path, so it accepts every type as Object but has no
        // decoder to run.
        DEFAULT_ENTRY =
                new LoadPath<>(
                        Object.class,
                        Object.class,
                        Object.class,
                        factories,
                        null);
    }

    public final ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> entries = new ArrayMap<>();
    public final AtomicReference<MultiClassKey> current = new AtomicReference<>();

}
