/*
 * Base with a cancel flag and a listener for subclasses to set and read.
 */
package unnamed;

/**
 * A media period that loads on request (SwitchRunnable kind 7): it asks its listener to continue
 * loading until it is cancelled.
 */
public abstract class StateChange implements PlaybackState2 {
    public boolean cancelled;
    public PlaybackState2.Listener listener;
}
