/*
 * Plain mutable holder whose public fields callers fill in directly.
 */
package unnamed;

/**
 * One logging call kept for later replay: its level, the logger it was made on and its arguments.
 */
public final class RecordedEvent {
    public LevelInfo level;
    public LogContext context;
    public Object[] arguments;
}
