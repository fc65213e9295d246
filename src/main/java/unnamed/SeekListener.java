package unnamed;

/** Seeks within a stream read page by page (see ChunkReader). */
public interface SeekListener {

    /** Returns the seek map of the stream. */
    SeekMap2 getSeekMap();

    /** Starts a seek to {@code timeUs}. */
    void onSeek(long timeUs);

    /** Reads from {@code input} towards the pending seek; returns the position to go to, or -1. */
    long getTimestamp(ExtractorInput input) throws java.io.IOException;
}
