/*
 * Fetches the wrapped provider's value once and reuses it; the volatile field plus a synchronized
 * recheck stop concurrent first calls from fetching twice.
 */
package unnamed;

import java.util.Objects;

public final class LazyProvider implements Provider<Object> {
    public volatile Object instance;
    public final Provider provider;

    public LazyProvider(Provider provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        if (instance == null) {
            synchronized (this) {
                if (instance == null) {
                    Object value = provider.get();
                    // A null value throws and leaves instance null, so a later call asks the
                    // provider again.
                    Objects.requireNonNull(value, "Argument must not be null");
                    instance = value;
                }
            }
        }
        return instance;
    }
}
