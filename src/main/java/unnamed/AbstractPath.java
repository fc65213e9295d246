/*
 * Gives a logger a child logger for a tag. Unless this logger is the root, the tag is combined
 * with this logger's parent path through concatThree. The full name is then looked up in the
 * shared LoggerFactory cache, or added to it, so each full name maps to a single logger instance.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class AbstractPath implements Logger2 {
    @Override
    public final Logger2 withTag(String name) {
        if (AbstractPath.isBlank(name)) {
            return this;
        }
        // The cast means every concrete subclass must be a NamedPath; any other subclass throws
        // ClassCastException here.
        NamedPath path = (NamedPath)this;
        String parent = path.parentPath;
        if (!AbstractPath.isBlank(parent)) {
            LoggerFactory.ensureRoot();
            // Children of the root keep the bare tag, and all other loggers qualify it with their
            // parent path.
            if (LoggerFactory.root != this) {
                name = FragmentVisibilityUtils.concatThree(parent, ".", name);
            }
        }
        ConcurrentHashMap cache = LoggerFactory.cache;
        Map view = Collections.unmodifiableMap(((Map)cache));
        Logger2 logger = (Logger2)view.get(name);
        if (logger == null) {
            NamedPath child = new NamedPath(name);
            logger = child;
            child.owner = path.owner;
            child.base = path.base;
            child.lock = path.lock;
            int kind = path.kind;
            // kind is copied only when it differs from the parent's default, so otherwise the
            // child keeps its own initial kind.
            if (kind != path.defaultKind) {
                child.kind = kind;
            }
            // putIfAbsent settles a race: if another thread stored this name first, that logger is
            // returned and the new one is dropped.
            Logger2 existing = (Logger2)cache.putIfAbsent(name, logger);
            if (existing != null) {
                logger = existing;
            }
        }
        return logger;
    }

    /**
     * Returns true for null or for text whose every character passes Character.isWhitespace.
     */
    public static boolean isBlank(String text) {
        if (text == null) {
            return true;
        }
        int length = text.length();
        int i = 0;
        while (i < length) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }

            ++i;
        }

        return true;
    }
}
