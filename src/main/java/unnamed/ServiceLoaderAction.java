/*
 * Privileged action whose run creates a ServiceLoader for ItemSource2 implementations using the
 * class loader supplied at construction.
 */
package unnamed;

import java.security.PrivilegedAction;
import java.util.ServiceLoader;

public final class ServiceLoaderAction implements PrivilegedAction {
    public final ClassLoader classLoader;

    public ServiceLoaderAction(ClassLoader cl) {
        this.classLoader = cl;
    }

    @Override // java.security.PrivilegedAction
    public final Object run() {
        return ServiceLoader.load(ItemSource2.class, classLoader);
    }
}
