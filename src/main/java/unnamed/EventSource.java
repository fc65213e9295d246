/*
 * Marker types only: neither EventSource nor its nested Listener declares a method.
 */
package unnamed;

/**
 * Source of events; its listeners implement EventSource.Listener.
 */
public interface EventSource {

    interface Listener {}
}
