/*
 * Restores a BundleException from a saved Bundle through the exception's Bundle constructor.
 */
package unnamed;

import android.os.Bundle;

/**
 * Rebuilds a BundleException from the Bundle that its saveState wrote.
 */
public final class BundleExceptionFactory implements BundleRestorable.Factory<BundleException> {
    public static final BundleExceptionFactory INSTANCE = new BundleExceptionFactory();

    @Override
    public BundleException create(Bundle savedInstance) {
        try {
            return new BundleException(savedInstance);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
