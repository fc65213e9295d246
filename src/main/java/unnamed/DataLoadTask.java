/*
 * Base class for one unit of media loading. Subclasses receive the reader, the spec of what to
 * load, the data type, the chosen format with its selection reason and data, and the media time
 * span, all fixed at construction.
 */
package unnamed;

/**
 * One load of media data: the source it reads from, what it loads (the DataSpec), the kind of data,
 * the track format and why it was selected, and the span of media time it covers.
 */
public abstract class DataLoadTask {
    public final androidx.media3.common.DataReader dataSource;
    public final DataSpec dataSpec;
    public final int type;
    public final ProgramItem trackFormat;
    public final int trackSelectionReason;
    public final Object trackSelectionData;
    /**
     * The start and end bound the media time that the loaded data covers, in microseconds.
     */
    public final long startTimeUs;
    public final long endTimeUs;

    public DataLoadTask(androidx.media3.common.DataReader dataSource, DataSpec dataSpec, int type, ProgramItem trackFormat,
            int trackSelectionReason, Object trackSelectionData, long startTimeUs, long endTimeUs) {
        this.dataSource = dataSource;
        this.dataSpec = dataSpec;
        this.type = type;
        this.trackFormat = trackFormat;
        this.trackSelectionReason = trackSelectionReason;
        this.trackSelectionData = trackSelectionData;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
    }
}
