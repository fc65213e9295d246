/*
 * logMessage takes just a level and a message, for callers with no throwable; log adds the
 * throwable.
 */
package unnamed;

import java.util.logging.Level;

/**
 * The event bus's logger: a message at a java.util.logging level, with or without a throwable.
 */
public interface EventLogger {

    void log(Level level, String msg, Throwable thrown);

    void logMessage(Level level, String msg);
}
