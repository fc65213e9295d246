/*
 * Declares the operations of a writer of timed samples across indexed tracks, with seek, enable
 * and disable, volume and looping controls, reset and release. TrackDefinition bundles a track
 * group, its track ids and an int flags value, which it stores as type.
 */
package unnamed;

import java.util.List;

public interface SampleWriter2 extends Closeable2 {
    public final class TrackDefinition {
        public final TrackGroup info;
        public final int[] trackIds;
        public final int type;

        public TrackDefinition(TrackGroup info, int[] trackIds, int flags) {
            // An empty id array is only logged, with an exception attached; the definition is
            // still built.
            if (trackIds.length == 0) {
                Log2.error("ETSDefinition", "Empty tracks are not allowed", new IllegalArgumentException());
            }
            this.info = info;
            this.trackIds = trackIds;
            this.type = flags;
        }
    }

    int getSelectedIndex();

    int getTrackCount();

    ProgramItem getSampleTable();

    int getSize();

    boolean setPosition(int index, long time);

    boolean seekTo(int index, long time);

    int writeSamples(long writeTime, List<? extends TimedRange> ranges);

    void enable();

    void disable();

    void setVolume(float volume);

    void setLooping(boolean loop);

    Object getState();

    boolean writeSample(long writeTime, DataLoadTask result, List<? extends TimedRange> ranges);

    public interface Marker {
    }

    void writeChunk(long writeTime, long endSampleTime, long flushStartTime, List<? extends TimedRange> ranges, LongIterator[] markers);

    void reset();

    void release();
}
