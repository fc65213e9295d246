/*
 * Wraps one Signal, a no-argument callback with no result, set once at construction.
 */
package unnamed;

/** Owns a signal that its posted task fires (DispatchRunnable6 kind 14, SwitchRunnable kind 12). */
public final class SignalHost {
    public interface Signal {
        void fire();
    }

    public final Signal signal;

    public SignalHost(Signal signal) {
        this.signal = signal;
    }
}
