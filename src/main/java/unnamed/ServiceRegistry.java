/*
 * The private constructor allows no instances; the class only groups Provider.
 */
package unnamed;

/** Services that are made from their class through its public no-argument constructor. */
public final class ServiceRegistry {
    private ServiceRegistry() {
    }

    /** A service made that way. */
    public interface Provider {
    }
}
