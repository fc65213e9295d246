/*
 * Five levels, declared in order from most to least severe.
 */
package unnamed;

/**
 * A logging call's level.
 */
public enum LevelInfo {
    ERROR,
    WARN,
    INFO,
    DEBUG,
    TRACE
}
