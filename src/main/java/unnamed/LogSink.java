/*
 * Logging contract with named child loggers, plain and error messages, and level-tagged reports.
 */
package unnamed;

public interface LogSink {
    LogSink createLogger(String str);

    void logError(String str, Throwable th);

    void log(String str);

    String getName();

    void report(int level, String tag, String message);
}
