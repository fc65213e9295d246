package unnamed;

import java.util.LinkedHashMap;

public abstract class Registry {
    public final LinkedHashMap map = new LinkedHashMap();

    /**
     * Shared instance whose insertion-ordered map starts empty.
     */
    public static final class EmptyRegistry extends Registry {
        public static final EmptyRegistry INSTANCE = new EmptyRegistry();
    }
}
