/*
 * Holds one Receiver so that an int can later be handed to it; the holder calls receiver.dispatch
 * itself.
 */
package unnamed;

/**
 * Hands an int value on to its receiver; FocusRunnable's default branch runs dispatch on the main
 * thread.
 */
public final class IntDispatcher {
    public final Receiver receiver;

    public interface Receiver {
        void dispatch(int value);
    }

    public IntDispatcher(Receiver receiver) {
        this.receiver = receiver;
    }
}
