/*
 * The message and the localized message are both the context's string form, and the context object
 * stays on the field.
 */
package unnamed;

/**
 * Attached to an unhandled coroutine exception as a suppressed one, to name the coroutine's
 * context. It has no stack trace of its own.
 */
public final class DiagnosticCoroutineException extends RuntimeException {
    public final transient CoroutineContext context;

    public DiagnosticCoroutineException(CoroutineContext context) {
        super(String.valueOf(context));
        this.context = context;
    }

    @Override
    public String getLocalizedMessage() {
        return String.valueOf(context);
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        // The Throwable constructor calls this, so setting an empty array and returning skips
        // capturing any frames.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
