/*
 * Keeps one logger per tag in a concurrent map, created on first request, and writes each line
 * through Log.println under that tag.
 */
package unnamed;

import android.util.Log;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Tagged loggers over android.util.Log, one per tag: log takes a Log priority (4 info, 5 warn,
 * 6 error), write logs at debug level.
 */
public final class LoggerRegistry {
    public static final ConcurrentHashMap<String, LoggerRegistry> loggers = new ConcurrentHashMap<>();
    public final String tag;

    public LoggerRegistry(String tag) {
        this.tag = tag;
    }

    public static LoggerRegistry getLogger(String tag) {
        // computeIfAbsent makes the check and the insert one atomic step, so two threads asking
        // for the same tag get the same instance.
        return loggers.computeIfAbsent(tag, LoggerRegistry::new);
    }

    public final void log(int priority, String message) {
        Log.println(priority, tag, String.valueOf(message));
    }

    public final void write(String message) {
        log(Log.DEBUG, message);
    }
}
