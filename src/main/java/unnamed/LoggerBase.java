/*
 * Abstract base for loggers: a subclass reports its name and which levels are on, and receives
 * each enabled call as a level together with its message parts. kind is fixed at construction.
 */
package unnamed;

/**
 * A named logger that tells which levels are enabled and hands each enabled call to
 * handleLoggingCall.
 */
public abstract class LoggerBase {
    public final int kind;

    public LoggerBase(int kind) {
        this.kind = kind;
    }

    public abstract String getName();

    public abstract boolean isTraceEnabled();

    public abstract boolean isDebugEnabled();

    public abstract boolean isInfoEnabled();

    public abstract boolean isWarnEnabled();

    public abstract boolean isErrorEnabled();

    public abstract void handleLoggingCall(LevelInfo level, Object[] message);
}
