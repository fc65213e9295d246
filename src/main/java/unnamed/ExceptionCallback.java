package unnamed;

/**
 * Base of the callbacks and helpers that a request, a decoder or a task executor is handed; the
 * members are the subclasses' own.
 */
public abstract class ExceptionCallback {
}
