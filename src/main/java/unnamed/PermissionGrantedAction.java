/*
 * No-argument callback holding a Cache2 and a granted flag. When invoked, it requires the flag to
 * be non-null and, only if the cache is ready, posts a BodySensorsPermissionTask carrying that
 * flag.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PermissionGrantedAction extends FunctionImpl implements Function0 {
    public final Cache2 owner;
    public final Boolean granted;

    public PermissionGrantedAction(Cache2 cache2, Boolean bool) {
        super(0);
        this.owner = cache2;
        this.granted = bool;
    }

    @Override
    public final Object invoke() {
        Cache2 cache2 = this.owner;
        Boolean bool = this.granted;
        Assertions2.checkNotNull(bool, "granted");
        boolean booleanValue = bool.booleanValue();
        int i = Cache2.STABLE;
        if (cache2.isReady()) {
            cache2.post(new BodySensorsPermissionTask(booleanValue, cache2));
        }
        // Unit is returned to satisfy Function0, since the work is only posted.
        return Unit.INSTANCE;
    }
}
