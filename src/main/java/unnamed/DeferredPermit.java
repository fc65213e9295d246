/*
 * Captures a target and its listener, so that the permit call can be dispatched later on another
 * thread.
 */
package unnamed;

/**
 * A permit call held until it is run: DispatchRunnable5 kind 6 calls target.permit(item) on the
 * thread that it is posted to.
 */
public final class DeferredPermit {
    public final target target;
    public final target.CipherListener item;

    public DeferredPermit(target target, target.CipherListener item) {
        this.target = target;
        this.item = item;
    }
}
