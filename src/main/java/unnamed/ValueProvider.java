/*
 * Provider whose get depends on switchIndex: 0 returns the stored target cast to Callback3, and
 * any other index treats the target as a Class and creates a new instance through its public
 * no-argument constructor on each call.
 */
package unnamed;

public final class ValueProvider implements Provider {
    public final int switchIndex;
    public final Object target;

    @Override // unnamed.Provider
    public final Object get() {
        switch (switchIndex) {
            case 0:
                return (Callback3) target;
            default:
                Class cls = (Class) target;
                try {
                    return (ServiceRegistry.Provider) cls.getConstructor(new Class[0]).newInstance(new Object[0]);
                } catch (Exception e) {
                    // Any failure in the try, including a missing public constructor, a
                    // constructor that throws or a failed cast, is rethrown wrapped in
                    // IllegalStateException.
                    throw new IllegalStateException(e);
                }
        }
    }

    public ValueProvider(Object obj, int index) {
        this.switchIndex = index;
        this.target = obj;
    }
}
