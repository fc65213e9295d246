/*
 * Holds the one QueueListener given at construction, and queue changes are reported to it.
 */
package unnamed;

import java.util.List;

/**
 * The player's queue of media periods: after each change it hands target, on target's thread
 * (TaskRunner kind 0), the queued periods and the period being read.
 */
public final class ResultDispatcher {
    /** Learns the queued periods and the one being read (null when none is read). */
    public interface QueueListener {
        void deliver(List<CallbackHost.PlayerListener> queue, CallbackHost.PlayerListener readingPeriod);
    }

    /**
     * Fixed for the object's life; the constructor accepts any value without checking it.
     */
    public final QueueListener target;

    public ResultDispatcher(QueueListener target) {
        this.target = target;
    }
}
