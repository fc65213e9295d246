/*
 * Kotlin no-argument function that, when invoked, posts a new CanvasAction for its Cache2 only if
 * that cache is ready, and always returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InitAction extends FunctionImpl implements Function0 {
    public final Cache2 owner;

    public InitAction(Cache2 dht) {
        super(0);
        owner = dht;
    }

    @Override
    public final Object invoke() {
        Cache2 local = owner;
        int date = Cache2.STABLE;
        if (local.isReady()) {
            local.post(new CanvasAction(local));
        }
        return Unit.INSTANCE;
    }
}
