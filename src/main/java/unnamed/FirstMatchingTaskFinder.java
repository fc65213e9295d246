package unnamed;

import java.util.ListIterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Walks the owner's holders from last to first and stops at the first one whose enabled flag is
 * true, leaving null if none is. It then clears the owner's pending field and returns Unit. The
 * super(0) call gives this Kotlin function an arity of zero.
 */
public final class FirstMatchingTaskFinder extends FunctionImpl
      implements Function0 {
    public final Output owner;

    public FirstMatchingTaskFinder(Output output) {
        super(0);
        this.owner = output;
    }

    @Override
    public final Object invoke() {
        final Output output = this.owner;
        kotlin.collections.ArrayDeque<ListenerHolder> holders = output.holders;
        ListIterator<ListenerHolder> listIterator =
              holders.listIterator(holders.size());
        ListenerHolder subscriber;
        while (true) {
            if (!listIterator.hasPrevious()) {
                subscriber = null;
                break;
            }
            subscriber = listIterator.previous();
            if (subscriber.enabled) {
                break;
            }
        }
        output.pending = null;
        return Unit.INSTANCE;
    }
}
