package unnamed;

/**
 * Forwards a stored listener and finishing flag to each receiver passed in, which must be an
 * EventReceiver.
 */
public final class TargetInvoker implements ListenerRegistry.Callback2 {

    public final EventReceiver.Listener listener;
    public final boolean finishing;

    public TargetInvoker(
        EventReceiver.Listener listener,
        boolean finishing
    ) {
        this.listener = listener;
        this.finishing = finishing;
    }

    @Override
    public final void invoke(Object receiver) {
        ((EventReceiver) receiver).onEvent(
            listener,
            finishing
        );
    }
}
