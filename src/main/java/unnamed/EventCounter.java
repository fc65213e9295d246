/*
 * Holds plain mutable tallies; only the finish, start and record counters have increment methods,
 * and none of the updates are synchronized.
 */
package unnamed;

public final class EventCounter {
    public int recordCount = 0;
    public int startCount = 0;
    public int finishCount = 0;
    public int flushCount = 0;
    public int resetCount = 0;
    public int lengthCount = 0;

    public final void incrementFinishCount() {
        finishCount++;
    }

    public final void incrementStartCount() {
        startCount++;
    }

    public final void incrementRecordCount() {
        recordCount++;
    }
}
