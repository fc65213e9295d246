/*
 * One shared instance whose getContext and resumeWith always throw IllegalStateException, so any
 * attempt to use it as a live continuation fails at once.
 */
package unnamed;

/**
 * Stands in for a released intercepted continuation: it has no context and can't be resumed.
 */
public final class CoroutineSingletons implements Continuation<Object> {
    public static final CoroutineSingletons INSTANCE = new CoroutineSingletons();

    /**
     * Private, so INSTANCE is the only object and comparing identity against it is reliable.
     */
    private CoroutineSingletons() {
    }

    @Override
    public CoroutineContext getContext() {
        throw new IllegalStateException("This continuation is already complete");
    }

    @Override
    public void resumeWith(Object result) {
        throw new IllegalStateException("This continuation is already complete");
    }

    @Override
    public String toString() {
        return "This continuation is already complete";
    }
}
