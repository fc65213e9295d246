/*
 * Subclasses implement parseResult, which must map every result code, including cancellation, to
 * an O value.
 */
package unnamed;

import android.content.Intent;

/**
 * An activity-result contract of ResultRegistry: turns the result code and data that come back
 * into the caller's output type.
 */
public abstract class Contract<I, O> {
    public abstract O parseResult(int resultCode, Intent intent);
}
