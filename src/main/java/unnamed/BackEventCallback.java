/*
 * Runs as a one-argument Kotlin function on a back event. It requires the event to be non-null,
 * then walks the holders deque of its Output from last to first. It stops at the first enabled
 * holder or at the front, and every path returns Unit.
 */
package unnamed;

import java.util.ListIterator;

import kotlin.jvm.functions.Function1;

public final class BackEventCallback extends FunctionImpl implements Function1 {
    public final Output output;

    public BackEventCallback(Output output) {
        super(1);
        this.output = output;
    }

    @Override
    public final Object invoke(Object obj) {
        NullChecks.checkParameter((androidx.activity.BackEventCompat) obj, "backEvent");
        kotlin.collections.ArrayDeque<ListenerHolder> listenerHolders = this.output.holders;
        // Passing size() puts the cursor after the last holder, so each previous() call moves one
        // step toward the front.
        ListIterator<ListenerHolder> listIterator = listenerHolders.listIterator(listenerHolders.size());
        // Looks for the last enabled holder, starting from the end
        while (true) {
            if (!listIterator.hasPrevious()) {
                return kotlin.Unit.INSTANCE;
            }
            ListenerHolder previous = listIterator.previous();
            if (previous.enabled) {
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
