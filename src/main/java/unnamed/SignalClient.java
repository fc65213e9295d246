/*
 * Pairs a SignalHost.Signal with a client object; the field is fixed at construction.
 */
package unnamed;

/** Holds a callback that its posted task fires (DispatchRunnable6 kind 15). */
public final class SignalClient {
    public final SignalHost.Signal callback;

    public SignalClient(SignalHost.Signal callback) {
        this.callback = callback;
    }
}
