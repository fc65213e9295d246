package unnamed;

import java.util.LinkedHashMap;

public abstract class Registry {
    public final LinkedHashMap map = new LinkedHashMap();

    /**
     * Records a service's parameters in the shared registry, one entry per algorithm name.
     */
    public static void register(Parameters params) {
        EmptyRegistry.INSTANCE.map.put(((Parameters.Service) params).name, params);
    }

    /**
     * Shared instance whose insertion-ordered map starts empty.
     */
    public static final class EmptyRegistry extends Registry {
        public static final EmptyRegistry INSTANCE = new EmptyRegistry();
    }
}
