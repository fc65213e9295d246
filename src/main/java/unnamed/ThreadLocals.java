/*
 * Its constructor only instantiates a plain ThreadLocal and an InheritableMapThreadLocal.
 */
package unnamed;

public final class ThreadLocals {
    public ThreadLocals() {
        new ThreadLocal<>();
        new InheritableMapThreadLocal();
    }
}
