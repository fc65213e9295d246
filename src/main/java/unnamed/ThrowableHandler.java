/*
 * Abstract Function1 over a throwable that is also a LinkedNode; subclasses implement handle.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class ThrowableHandler extends LinkedNode implements Function1<Throwable, Unit> {
    /**
     * Handles the given throwable.
     */
    public abstract void handle(Throwable throwable);
}
