package unnamed;

/**
 * Logs messages and throwables at several levels.
 */
public interface Logger2 {

    /**
     * Returns whether logging is enabled on this Logger.
     */
    boolean isEnabled();

    /**
     * Returns a Logger for the given tag.
     */
    Logger2 withTag(String tag);

    /**
     * Logs a message at the warning level, allowing the use of formatting pattern.
     */
    void warn(String pattern, Object... args);

    /**
     * Logs the given throwable at the warning level.
     */
    void warnThrowable(Throwable throwable);

    /**
     * Logs a message and the given throwable at the warning level.
     */
    void warnWithThrowable(String message, Throwable throwable);

    /**
     * Logs a message at the informative level, allowing the use of formatting pattern.
     */
    void info(String pattern, Object... args);

    /**
     * Logs the given throwable at the informative level.
     */
    void infoThrowable(Throwable throwable);

    /**
     * Logs the given throwable at the debugging level.
     */
    void debugThrowable(Throwable throwable);

    /**
     * Logs a message at the error level, allowing the use of formatting pattern.
     */
    void error(String pattern, Object... args);

    /**
     * Logs a message and the given throwable at the error level.
     */
    void errorWith(String message, Throwable throwable);

    /**
     * Logs the given throwable at the error level.
     */
    void errorThrowable(Throwable throwable);

    void debug(String pattern, Object... args);
}
