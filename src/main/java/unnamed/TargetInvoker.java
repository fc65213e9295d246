/*
 * Wraps a listener and a finishing flag as a Callbacks3.Action. When invoked, it casts the
 * receiver to target and passes both values to its onEvent.
 */
package unnamed;

public final class TargetInvoker implements Callbacks3.Action {

    public final target.CipherListener listener;
    public final boolean finishing;

    public TargetInvoker(
        target.CipherListener listener,
        boolean finishing
    ) {
        this.listener = listener;
        this.finishing = finishing;
    }

    @Override
    public final void invoke(Object receiver) {
        ((target) receiver).onEvent(
            listener,
            finishing
        );
    }
}
