/*
 * State only: the deque of listener holders and the holder whose back gesture is pending.
 */
package unnamed;

import kotlin.collections.ArrayDeque;

/**
 * Back-press dispatcher: the registered listener holders, newest last, and the holder of the back
 * gesture in progress.
 */
public final class Output {
    public final ArrayDeque<ListenerHolder> holders = new ArrayDeque<>();
    public ListenerHolder pending;
}
