package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds {@link ProviderEntry}s keyed by {@link CodecKey}.
 */
public final class TypeRegistry {

    /**
     * The default entry.
     */
    public static final ProviderEntry<?, ?, ?> DEFAULT_ENTRY;

    static {
        // Every type in the default entry is Object, and its single factory has no decoders.
        List decoders = Collections.emptyList();
        Factory factory =
                new Factory<>(
                        Object.class,
                        Object.class,
                        Object.class,
                        decoders,
                        new PathShape(),
                        null);
        List factories = Collections.singletonList(factory);
        DEFAULT_ENTRY =
                new ProviderEntry<>(
                        Object.class,
                        Object.class,
                        Object.class,
                        factories,
                        null);
    }

    public final SimpleMap<CodecKey, ProviderEntry<?, ?, ?>> entries = new SimpleMap<>();
    /**
     * Holding the current key in an AtomicReference lets threads read and swap it without a lock.
     */
    public final AtomicReference<CodecKey> current = new AtomicReference<>();

}
