/*
 * Mutable holder whose listener field callers set and read directly.
 */
package unnamed;

/** Holds the listener that deferred work reads when it runs; null when none is set. */
public class ListenerHost {
    public HostListener listener;
}
