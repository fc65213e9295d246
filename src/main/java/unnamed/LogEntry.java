/*
 * Captures a log message with its level, tag, creation time in epoch milliseconds and the name of
 * the thread that created it, and renders them as one line.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;

/**
 * A log entry.
 */
public final class LogEntry {
    public Long createdAt;
    public Level level;
    public String tag;
    public String message;
    public String threadName;

    public LogEntry(Level level, String tag, String message) {
        this.createdAt = new Date().getTime();
        this.threadName = Thread.currentThread().getName();
        this.level = level;
        this.tag = tag;
        this.message = message;
    }

    /**
     * Transforms this log entry into string format.
     */
    @Override
    public String toString() {
        // Produces lines such as "INFO - 14:03:07:042 - main : Net : connected", with the time in
        // the default time zone.
        return new StringBuffer(level + " - ")
                .append(newFormat(new Date(createdAt)))
                .append(" - " + threadName)
                .append(" : " + tag + " : " + message)
                .toString();
    }

    private String newFormat(Date date) {
        // A new formatter per call means no SimpleDateFormat instance is shared, since that class
        // is not thread-safe.
        return new SimpleDateFormat("HH:mm:ss:SSS").format(date);
    }
}
