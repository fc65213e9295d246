package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Called with the cause when a cancellable continuation is cancelled.
 */
public abstract class CancelHandler implements Function1<Throwable, Unit> {
}
