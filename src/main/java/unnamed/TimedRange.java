/*
 * Abstract load task that stores a position and passes a fixed 1 to its superclass along with the
 * other arguments. Subclasses report whether they are terminal. nextPosition advances the stored
 * position by one unless it is unset.
 */
package unnamed;

import java.util.Objects;

public abstract class TimedRange extends DataLoadTask {
    public final long position;

    public TimedRange(androidx.media3.common.DataReader event_client, DataSpec loadControl, ProgramItem mediaClock, int nanoTime, Object refCount,
            long handleMessage, long eventTimes, long progressListeners) {
        super(event_client, loadControl, 1, mediaClock, nanoTime, refCount, handleMessage, eventTimes);
        Objects.requireNonNull(mediaClock);
        this.position = progressListeners;
    }

    public long nextPosition() {
        long current = this.position;
        // -1 means no position is set
        if (current != -1L) {
            // A position of 5 yields 6, whereas an unset -1 stays -1 instead of becoming 0.
            return current + 1;
        }
        return -1L;
    }

    public abstract boolean isTerminal();
}
