/*
 * Holds an unmodifiable copy of the builder's class-keyed map, so later changes to the builder
 * don't reach the registry.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ClassKeyedRegistry {
    public final Map<Class<?>, Object> registry;

    public ClassKeyedRegistry(Builder builder) {
        this.registry = Collections.unmodifiableMap(new HashMap<>(builder.entries));
    }

    public static final class Builder {
        public final HashMap entries = new HashMap();

    }
}
