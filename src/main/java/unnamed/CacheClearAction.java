/*
 * Function object bound to one Cache2; invoking it posts a new CanvasAction for that cache only
 * when the cache reports it is ready, and always returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CacheClearAction extends FunctionImpl implements Function0 {
    public final Cache2 owner;

    @Override
    public final Object invoke() {
        Cache2 cache2 = this.owner;
        int flag = Cache2.STABLE;
        if (cache2.isReady()) {
            cache2.post(new CanvasAction(cache2));
        }
        return Unit.INSTANCE;
    }

    public CacheClearAction(Cache2 cache2) {
        super(0);
        this.owner = cache2;
    }
}
