/*
 * Callback for log output with a numeric level, a tag and the text.
 */
package unnamed;

/**
 * Takes a message with its level and tag.
 */
public interface Reporter {
    void report(int level, String tag, String message);
}
