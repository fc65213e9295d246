/*
 * Marker interface that adds nothing to EventSource.Listener, so every implementation is also such
 * a listener.
 */
package unnamed;

public interface ExtendedListener extends EventSource.Listener {}
