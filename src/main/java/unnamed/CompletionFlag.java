/*
 * A volatile done flag, so a set on one thread is seen by others.
 */
package unnamed;

/** A flag that DispatchRunnable3 kind 10 sets once the posted work has run. */
public final class CompletionFlag {
    public volatile boolean done;
}
