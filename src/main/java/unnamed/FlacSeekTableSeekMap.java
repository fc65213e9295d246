/*
 * Maps a time to byte positions. The time becomes a sample number, the table point at or before it
 * is found, and seekPoint turns that point and the next back into times and file offsets.
 */
package unnamed;

/** Seeks in a FLAC stream through its SEEKTABLE block. */
public final class FlacSeekTableSeekMap implements SeekMap2 {
    public final FlacStreamMetadata flacStreamMetadata;
    /** The byte position of the first frame, which the table's offsets count from. */
    public final long firstFrameOffset;

    public FlacSeekTableSeekMap(FlacStreamMetadata flacStreamMetadata, long firstFrameOffset) {
        this.flacStreamMetadata = flacStreamMetadata;
        this.firstFrameOffset = firstFrameOffset;
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public long getDurationUs() {
        return flacStreamMetadata.getDurationUs();
    }

    /** The table point at or before the time's sample, and the next point unless the first is exact or last. */
    @Override
    public SeekPoints getSeekPoints(long timeUs) {
        FlacStreamMetadata.SeekTable seekTable = flacStreamMetadata.seekTable;
        long[] sampleNumbers = seekTable.pointSampleNumbers;
        long[] offsets = seekTable.pointOffsets;
        // For example, 1_500_000 µs at 44100 Hz gives sample 66150. The value is then held between
        // 0 and the last sample when the count is known.
        long targetSample = timeUs * flacStreamMetadata.sampleRate / 1_000_000L;
        if (flacStreamMetadata.totalSamples > 0) {
            targetSample = Math.min(targetSample, flacStreamMetadata.totalSamples - 1);
        }
        targetSample = Math.max(0, targetSample);
        int index = TaskUtils.binarySearchFloor(sampleNumbers, targetSample, true, false);
        // Index -1 means no point was found at or before the target, so the first frame at time 0
        // is used instead.
        SeekPoint point = index == -1 ? seekPoint(0, 0) : seekPoint(sampleNumbers[index], offsets[index]);
        // An empty table gives index -1, which equals length - 1, so a single point at the first
        // frame is returned.
        if (point.timeUs == timeUs || index == sampleNumbers.length - 1) {
            return new SeekPoints(point);
        }
        return new SeekPoints(point, seekPoint(sampleNumbers[index + 1], offsets[index + 1]));
    }

    private SeekPoint seekPoint(long sampleNumber, long offset) {
        // For example, sample 88200 at 44100 Hz is 2_000_000 µs. The table offset is shifted by
        // firstFrameOffset to a position in the file.
        return new SeekPoint(sampleNumber * 1_000_000L / flacStreamMetadata.sampleRate, firstFrameOffset + offset);
    }
}
