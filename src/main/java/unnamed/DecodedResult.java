package unnamed;

import java.util.List;

/** A decoded subtitle: the cues shown at any time and the times at which they change. */
public interface DecodedResult {

    /** Returns the index of the first event time after timeUs, or -1 if there is none. */
    int getNextIndex(long timeUs);

    /** Returns the number of event times. */
    int getEventTimeCount();

    /** Returns the event time at index, in microseconds. */
    long getEventTime(int index);

    /** Returns the cues to show at timeUs. */
    List<Block> getCues(long timeUs);
}
