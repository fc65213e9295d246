package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ResultForwarder2 extends ResultForwarder<Object> {
    public final AtomicReference target;

    public ResultForwarder2(AtomicReference reference) {
        this.target = reference;
    }

    @Override
    public final void forward(Object value) {
        // Read on every call, so a target set later is used. Null means not yet created, and
        // forward throws.
        ResultForwarder resultFwd = (ResultForwarder) this.target.get();
        if (resultFwd == null) {
            throw new IllegalStateException("Operation cannot be started before fragment is in created state");
        }
        resultFwd.forward(value);
    }
}
