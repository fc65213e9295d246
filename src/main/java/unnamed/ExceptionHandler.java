/*
 * An element of a coroutine context, found there by the single key Setup.KEY.
 */
package unnamed;

/**
 * A context element that handles an exception no coroutine caught.
 */
public interface ExceptionHandler extends CoroutineContext.Element {
    /**
     * Declares ReflectiveOperationException, so every caller must catch or rethrow it.
     */
    void handleUncaught(Throwable exception) throws ReflectiveOperationException;

    final class Setup implements CoroutineContext.Key<ExceptionHandler> {
        /**
         * The only instance, since the constructor is private.
         */
        public static final Setup KEY = new Setup();

        private Setup() {
        }
    }
}
