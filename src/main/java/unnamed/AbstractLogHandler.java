/*
 * Adapts java.util.logging to a simpler sink. publish turns each LogRecord into a LogEntry holding
 * the level, a shortened source string and the raw message, then hands it to the subclass's log
 * method. close and flush do nothing, so any buffering or output belongs to the subclass.
 */
package unnamed;

import java.util.Arrays;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

public abstract class AbstractLogHandler extends Handler {
    /**
     * This is how many trailing segments of the source class name getSource keeps. The no-argument
     * constructor sets it to 3.
     */
    public int sourcePathElements;

    public AbstractLogHandler() {
        this(3);
    }

    public AbstractLogHandler(int sourcePathElements) {
        this.sourcePathElements = sourcePathElements;
    }

    public abstract void log(LogEntry entry);

    public void close() {
    }

    /**
     * Keeps the last sourcePathElements dot-separated parts of the class name and appends the
     * method name. For example, "a.b.c.Foo" with method "run" and a limit of 3 gives
     * "b.c.Foo.run". A limit of 0 leaves only "run".
     */
    public String getSource(LogRecord record) {
        StringBuilder builder = new StringBuilder(180);
        String[] parts = record.getSourceClassName().split("\\.");
        if (parts.length > this.sourcePathElements) {
            parts = Arrays.copyOfRange(parts, parts.length - this.sourcePathElements, parts.length);
        }
        int i = parts.length;
        for (int j = 0; j < i; ++j) {
            builder.append(parts[j]);
            builder.append(".");
        }
        builder.append(record.getSourceMethodName());
        return builder.toString();
    }

    public void flush() {
    }

    public void publish(LogRecord record) {
        log(new LogEntry(record.getLevel(), getSource(record), record.getMessage()));
    }
}
