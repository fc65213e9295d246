/*
 * Holds the first track id and the fixed step between track ids for a container's stream readers;
 * both are set once and never change.
 */
package unnamed;

/** Track ids handed to the stream readers of a container. */
public final class SampleQueueFactory {

    /** Gives out track ids from a first id, stepping by an increment. */
    public static final class TrackInfo {
        public final int firstTrackId;
        public final int trackIdIncrement;

        public TrackInfo(int firstTrackId, int trackIdIncrement) {
            this.firstTrackId = firstTrackId;
            this.trackIdIncrement = trackIdIncrement;
        }
    }
}
