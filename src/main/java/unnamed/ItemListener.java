package unnamed;

import java.util.EventListener;

/**
 * Marker interface that adds no methods to java.util.EventListener.
 */
public interface ItemListener extends EventListener {}
