/*
 * Pairs a handler with the one argument it will be given; both are fixed at construction.
 */
package unnamed;

/** A call held until it is run: DispatchRunnable3's default case hands argument to handler. */
public final class PendingCall {
    public interface Handler {
        void handle(Object argument);
    }

    public final Handler handler;
    public final Object argument;

    public PendingCall(Handler handler, Object argument) {
        this.handler = handler;
        this.argument = argument;
    }
}
