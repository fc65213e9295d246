/*
 * An immutable event holding one key string, set at construction.
 */
package unnamed;

/**
 * An event bus event that carries one string key.
 */
public final class StringEvent {
    public final String key;

    public StringEvent(String key) {
        this.key = key;
    }
}
