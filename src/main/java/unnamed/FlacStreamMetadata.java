/*
 * Holds a FLAC stream's STREAMINFO values, either parsed bit by bit from the raw block or passed
 * in. Both constructors derive the frame-header lookup codes from the sample rate and bit depth.
 * Parsing leaves the seek table and metadata null; copyWithSeekTable or the full constructor
 * attaches them and keeps every other field. getDurationUs and FlacSeekTableSeekMap both divide by
 * sampleRate to turn sample counts into microseconds.
 */
package unnamed;

/** The FLAC STREAMINFO block, with the stream's seek table and metadata when they are known. */
public final class FlacStreamMetadata {
    public final int minBlockSizeSamples;
    public final int maxBlockSizeSamples;
    public final int minFrameSize;
    public final int maxFrameSize;
    public final int sampleRate;
    /** The 4-bit code of sampleRate in a frame header, or -1 if no code stands for it. */
    public final int sampleRateLookupKey;
    public final int channels;
    public final int bitsPerSample;
    /** The 3-bit code of bitsPerSample in a frame header, or -1 if no code stands for it. */
    public final int bitsPerSampleLookupKey;
    /** 0 when unknown. */
    public final long totalSamples;
    public final SeekTable seekTable;
    public final Metadata metadata;

    /** Parses the 34-byte STREAMINFO body that starts at {@code offset}. */
    public FlacStreamMetadata(byte[] data, int offset) {
        ParsableBitArray bits = new ParsableBitArray(data);
        // Advances to the block; an offset of 4 discards the first 32 bits.
        bits.readBits(offset * 8);
        this.minBlockSizeSamples = bits.readBits(16);
        this.maxBlockSizeSamples = bits.readBits(16);
        this.minFrameSize = bits.readBits(24);
        this.maxFrameSize = bits.readBits(24);
        this.sampleRate = bits.readBits(20);
        this.sampleRateLookupKey = sampleRateLookupKey(sampleRate);
        // The stream stores channels and bits per sample minus one, so a stored 1 means 2 channels
        // and a stored 15 means 16 bits.
        this.channels = bits.readBits(3) + 1;
        this.bitsPerSample = bits.readBits(5) + 1;
        this.bitsPerSampleLookupKey = bitsPerSampleLookupKey(bitsPerSample);
        // The sample count is 36 bits. The top 4 are shifted above the low 32, and the low 32 are
        // masked so that an int with its top bit set is not sign-extended into a negative long.
        this.totalSamples = ((long) bits.readBits(4) << 32) | (bits.readBits(32) & 0xFFFFFFFFL);
        // Only the first 18 of the 34 bytes are read. The seek table and metadata are left for
        // copyWithSeekTable or the full constructor.
        this.seekTable = null;
        this.metadata = null;
    }

    public FlacStreamMetadata(int minBlockSizeSamples, int maxBlockSizeSamples, int minFrameSize, int maxFrameSize, int sampleRate, int channels, int bitsPerSample, long totalSamples, SeekTable seekTable, Metadata metadata) {
        this.minBlockSizeSamples = minBlockSizeSamples;
        this.maxBlockSizeSamples = maxBlockSizeSamples;
        this.minFrameSize = minFrameSize;
        this.maxFrameSize = maxFrameSize;
        this.sampleRate = sampleRate;
        // The lookup codes are recomputed from the given values rather than passed in, so they
        // always match sampleRate and bitsPerSample.
        this.sampleRateLookupKey = sampleRateLookupKey(sampleRate);
        this.channels = channels;
        this.bitsPerSample = bitsPerSample;
        this.bitsPerSampleLookupKey = bitsPerSampleLookupKey(bitsPerSample);
        this.totalSamples = totalSamples;
        this.seekTable = seekTable;
        this.metadata = metadata;
    }

    /** The duration in microseconds, or Long.MIN_VALUE + 1 (unset) when the sample count is unknown. */
    public long getDurationUs() {
        if (totalSamples == 0) {
            return -9223372036854775807L;
        }
        // For example, 441000 samples at 44100 Hz give 10_000_000 µs. Multiplying before dividing
        // keeps the sub-second part.
        return totalSamples * 1_000_000L / sampleRate;
    }

    public FlacStreamMetadata copyWithSeekTable(SeekTable seekTable) {
        // Only the seek table changes; the metadata and all STREAMINFO values carry over
        // unchanged.
        return new FlacStreamMetadata(minBlockSizeSamples, maxBlockSizeSamples, minFrameSize, maxFrameSize, sampleRate, channels, bitsPerSample, totalSamples, seekTable, metadata);
    }

    /** This stream's metadata with the other's entries appended; either may be null. */
    public Metadata getMetadataCopyWithAppendedEntriesFrom(Metadata other) {
        if (metadata == null) {
            return other;
        }
        // When both are present, the entries of other follow this stream's own entries in the
        // returned value.
        return other == null ? metadata : metadata.copyWithAppendedEntries(other.entries);
    }

    /**
     * The track format of the stream. The stream marker and info block and the ID3 metadata are
     * not carried: the format holds only the sample type.
     */
    public ProgramItem getFormat(byte[] streamMarkerAndInfoBlock, Metadata id3Metadata) {
        ProgramItem.Builder builder = new ProgramItem.Builder();
        builder.sampleMimeType = "audio/flac";
        return new ProgramItem(builder);
    }

    private static int sampleRateLookupKey(int sampleRate) {
        // Rates without a code, such as 11025, give -1.
        switch (sampleRate) {
            case 88200: return 1;
            case 176400: return 2;
            case 192000: return 3;
            case 8000: return 4;
            case 16000: return 5;
            case 22050: return 6;
            case 24000: return 7;
            case 32000: return 8;
            case 44100: return 9;
            case 48000: return 10;
            case 96000: return 11;
            default: return -1;
        }
    }

    private static int bitsPerSampleLookupKey(int bitsPerSample) {
        // Depths without a code, such as 28, give -1.
        switch (bitsPerSample) {
            case 8: return 1;
            case 12: return 2;
            case 16: return 4;
            case 20: return 5;
            case 24: return 6;
            case 32: return 7;
            default: return -1;
        }
    }

    /** The sample numbers and byte offsets (from the first frame) of a SEEKTABLE block's points. */
    public static final class SeekTable {
        /**
         * These are parallel arrays: index i of each describes the same point, so both must keep
         * the same length.
         */
        public final long[] pointSampleNumbers;
        public final long[] pointOffsets;

        public SeekTable(long[] pointSampleNumbers, long[] pointOffsets) {
            this.pointSampleNumbers = pointSampleNumbers;
            this.pointOffsets = pointOffsets;
        }
    }
}
