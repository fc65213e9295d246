/*
 * A Kotlin no-argument function object: invoking it calls canvas() on the Cache2 given to the
 * constructor, then returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SaveStateTask extends FunctionImpl implements Function0 {
    public SaveStateTask(Cache2 owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        Cache2 owner = this.owner;

        int canvas = Cache2.STABLE;
        owner.canvas();
        return Unit.INSTANCE;
    }

    public final Cache2 owner;
}
