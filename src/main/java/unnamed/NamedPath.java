/*
 * A standard-error logger with three levels. Every public method funnels into print, which drops
 * lines below the current kind and prints the rest, with any stack trace, while holding a lock.
 * The starting level is read from log.LEVEL once per instance, and any unknown value gives INFO.
 * Error methods share the WARN level.
 */
package unnamed;

import java.io.PrintStream;

/**
 * A logger with a dotted name that prints to standard error, e.g.
 * "WARN:unnamed.ContextHandler:main: text". Loggers made from it are named below it.
 */
public final class NamedPath extends AbstractPath {
    public static final int DEBUG = 1;
    public static final int INFO = 2;
    public static final int WARN = 3;

    public final String parentPath;
    public String owner = "";
    public PrintStream base = System.err;
    /**
     * The default lock is the class object, so all instances using it print whole lines without
     * interleaving.
     */
    public Object lock = NamedPath.class;
    public final int defaultKind;
    public int kind;

    public NamedPath(String name) {
        this.parentPath = name;
        String level = LoggerFactory.PROPERTIES.getProperty("log.LEVEL", "INFO");
        // For example, "debug" gives 1, "warn" gives 3, and "INFO" or any other text gives 2.
        this.defaultKind = "DEBUG".equalsIgnoreCase(level) ? DEBUG : "WARN".equalsIgnoreCase(level) ? WARN : INFO;
        this.kind = defaultKind;
    }

    @Override
    public final boolean isEnabled() {
        // True only when kind is 1 or lower, that is, when debug lines would print.
        return kind <= DEBUG;
    }

    @Override
    public final void warn(String pattern, Object... args) {
        print(WARN, format(pattern, args), null);
    }

    @Override
    public final void warnThrowable(Throwable throwable) {
        print(WARN, "", throwable);
    }

    @Override
    public final void warnWithThrowable(String message, Throwable throwable) {
        print(WARN, message, throwable);
    }

    @Override
    public final void info(String pattern, Object... args) {
        print(INFO, format(pattern, args), null);
    }

    @Override
    public final void debug(String pattern, Object... args) {
        print(DEBUG, format(pattern, args), null);
    }

    @Override
    public final void infoThrowable(Throwable throwable) {
        print(INFO, "", throwable);
    }

    @Override
    public final void debugThrowable(Throwable throwable) {
        print(DEBUG, "", throwable);
    }

    @Override
    public final void error(String pattern, Object... args) {
        // Error lines print at the WARN level and carry the WARN label.
        print(WARN, format(pattern, args), null);
    }

    @Override
    public final void errorWith(String message, Throwable throwable) {
        print(WARN, message, throwable);
    }

    @Override
    public final void errorThrowable(Throwable throwable) {
        print(WARN, "", throwable);
    }

    /** Puts each argument in place of the next "{}"; arguments left over are appended. */
    public static String format(String pattern, Object... args) {
        StringBuilder sb = new StringBuilder();
        int start = 0;
        for (Object arg : args) {
            // A null pattern has no placeholders, so each argument is appended after a space.
            int at = pattern == null ? -1 : pattern.indexOf("{}", start);
            if (at < 0) {
                // With no "{}" left, the rest of the pattern and then the argument are appended.
                // start moves to the end, so later arguments add only a space and themselves:
                // format("a {}", 1, 2) gives "a 1 2".
                sb.append(pattern == null ? "" : pattern.substring(start)).append(' ').append(arg);
                start = pattern == null ? 0 : pattern.length();
            } else {
                sb.append(pattern, start, at).append(arg);
                start = at + 2;
            }
        }
        // Copies the text after the last used placeholder; for example, format("{} done", x) ends
        // with " done".
        if (pattern != null && start < pattern.length()) sb.append(pattern.substring(start));
        return sb.toString();
    }

    public final void print(int level, String message, Throwable throwable) {
        // Lines below the instance's kind are dropped; for example, kind 2 (INFO) drops DEBUG (1)
        // lines.
        if (level < kind) return;
        String name = level == WARN ? "WARN" : level == INFO ? "INFO" : "DBUG";
        synchronized (lock) {
            // For example, "INFO:" + owner + name + ":main: text", where owner starts empty.
            base.println(name + ":" + owner + parentPath + ":" + Thread.currentThread().getName() + ": " + message);
            if (throwable != null) throwable.printStackTrace(base);
        }
    }
}
