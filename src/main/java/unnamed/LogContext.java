/*
 * Mutable holder for one logger name, set at construction.
 */
package unnamed;

/**
 * The named logger that recorded logging calls stand in for.
 */
public class LogContext {
    public String name;

    public LogContext(String name) {
        this.name = name;
    }
}
