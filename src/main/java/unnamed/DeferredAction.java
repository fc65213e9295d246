/*
 * Kotlin function with no arguments. Each time it is invoked, it posts a new CanvasAction for its
 * owner, but only when the owner reports ready; otherwise it does nothing. It always returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DeferredAction extends Lambda implements Function0 {

    public final Cache2 owner;

    public DeferredAction(Cache2 owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        Cache2 owner = this.owner;
        int stateCode = Cache2.STABLE;
        if (owner.isReady()) {
            owner.post(new CanvasAction(owner));
        }
        return Unit.INSTANCE;
    }

}
