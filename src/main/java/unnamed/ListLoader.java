/*
 * Holds no state; callers implement Callback to receive either the list or an error message.
 */
package unnamed;

import java.util.List;

/**
 * A list load and how its caller hears of the result.
 */
public final class ListLoader {

    /** Told of the loaded list, or of the load's error message. */
    public interface Callback {
        void onLoaded(List<ListItem> list);

        void onError(String message);
    }
}
