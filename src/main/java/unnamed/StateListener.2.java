package unnamed;

import java.util.EventListener;

/**
 * Receives state events and a separate notification when state is reset.
 */
public interface StateListener extends EventListener {
    void onEvent(StateEvent event);

    void onReset();
}
