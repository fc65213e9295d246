/*
 * Holds the shared state of an abstract reader whose subclasses implement advance, which steps
 * through a byte input given an offset and a PendingRequest, and readTimestamp. The constructor
 * and reset give each reader a PendingRequest. reset returns state, duration and position to their
 * start values, and scaleTime converts a microsecond value into units of the scale field.
 */
package unnamed;

public abstract class ChunkReader {
    public final Stopwatch stopwatch = new Stopwatch();
    public long durationUs;
    public boolean finished;
    public ActionHandler clock;
    public SeekListener listener;
    public boolean live;
    public long lastTimestamp;
    public PendingRequest pendingRequest;
    public int scale;
    public TrackOutput sampleQueue;
    public int state;
    public long timeOffset;

    public long positionUs;

    public abstract boolean advance(ByteBufferReader input, long offset, PendingRequest request) throws BaseException;

    public abstract long readTimestamp(ByteBufferReader input);

    public ChunkReader() {
        PendingRequest pendingRequest = new PendingRequest();
        this.pendingRequest = pendingRequest;
    }

    public void setPositionUs(long positionUs) {
        this.positionUs = positionUs;
    }

    public static final class PendingRequest {
        public FrameParser2.FrameSeeker loadInfo;
        public ProgramItem chunk;
    }

    /**
     * Listener that never seeks: it returns an unseekable map, ignores onSeek and answers -1 for
     * every timestamp request.
     */
    public static final class NoOpListener implements SeekListener {
        @Override
        public final SeekMap2 getSeekMap() {
            return new SeekMap2.Unseekable(-9223372036854775807L);
        }

        @Override
        public final void onSeek(long j) {
        }

        @Override
        public final long getTimestamp(ExtractorInput extractorInput) {
            return -1L;
        }
    }

    // state 0 starts from a fresh pending request, state 1 keeps the current one
    public void reset(boolean z) {
        int i;
        if (z) {
            this.pendingRequest = new PendingRequest();
            this.timeOffset = 0L;
            i = 0;
        } else {
            i = 1;
        }
        this.state = i;
        // Both branches set duration to -1 and position to 0; only the true branch also replaces
        // the pending request and clears the time offset.
        this.durationUs = -1L;
        this.positionUs = 0L;
    }

    /**
     * Multiplies before dividing to keep precision, e.g. scale 90000 and j 2,000,000 gives
     * 180000000000 / 1000000 = 180000; a large j times scale can exceed the long range before the
     * division.
     */
    public final long scaleTime(long j) {
        return (this.scale * j) / 1000000;
    }
}
