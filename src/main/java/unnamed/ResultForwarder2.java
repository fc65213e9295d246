/*
 * Forwards launch and unregister to the ActivityResultLauncher held in a shared AtomicReference,
 * so it can be handed out before the real launcher exists.
 */
package unnamed;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.app.ActivityOptionsCompat;

import java.util.concurrent.atomic.AtomicReference;

public final class ResultForwarder2 extends ActivityResultLauncher<Object> {
    public final AtomicReference target;

    public ResultForwarder2(AtomicReference reference) {
        this.target = reference;
    }

    @Override
    public final void launch(Object value, ActivityOptionsCompat options) {
        // Read on every call, so a target set later is used. Null means not yet created, and
        // launch throws.
        ActivityResultLauncher resultFwd = (ActivityResultLauncher) this.target.get();
        if (resultFwd == null) {
            throw new IllegalStateException("Operation cannot be started before fragment is in created state");
        }
        resultFwd.launch(value, options);
    }

    @Override
    public final void unregister() {
        // getAndSet(null) unregisters the real launcher at most once, even across threads, and
        // afterwards launch throws because the reference is empty.
        ActivityResultLauncher resultFwd = (ActivityResultLauncher) this.target.getAndSet(null);
        if (resultFwd != null) {
            resultFwd.unregister();
        }
    }

    @Override
    public final ActivityResultContract<Object, ?> getContract() {
        throw new UnsupportedOperationException("Not yet implemented");
    }
}
