/*
 * Static helpers for the FLAC metadata stage. One peeks ID3 tags through FrameReader, and the
 * other turns a SEEKTABLE block into the sample-number and offset arrays that FlacSeekTableSeekMap
 * reads.
 */
package unnamed;

import java.io.IOException;

/** Reads the parts of a FLAC stream around its metadata blocks. */
public final class FlacMetadataReader {

    private FlacMetadataReader() {
    }

    /**
     * Peeks the ID3 tags at the input's peek position, leaving the peek position after them.
     * Returns their frames when {@code parseData} is set and there are any, else null.
     */
    public static Metadata peekId3Metadata(ExtractorInput input, boolean parseData) throws IOException {
        Metadata metadata = new FrameReader().readFrames(input, parseData ? null : Id3TagDecoder.NO_FRAMES);
        // An empty frame list also becomes null, so callers need to test only for null.
        return metadata == null || metadata.entries.length == 0 ? null : metadata;
    }

    /**
     * Reads a SEEKTABLE block, header included, from the reader's position. Placeholder points
     * (sample number -1) end the table.
     */
    public static FlacStreamMetadata.SeekTable readSeekTableMetadataBlock(ByteBufferReader data) {
        // Skips the header byte that holds the block type; the 24-bit length read next counts only
        // the body bytes.
        data.skipBytes(1);
        int length = data.readUnsignedInt24();
        int end = data.position + length;
        // Each point takes 18 bytes: 8 for the sample number, 8 for the offset and 2 skipped
        // below. A 54-byte body gives 3 slots.
        int count = length / 18;
        long[] sampleNumbers = new long[count];
        long[] offsets = new long[count];
        int points = 0;
        while (points < count) {
            long sampleNumber = data.readLong();
            if (sampleNumber == -1) {
                break;
            }
            sampleNumbers[points] = sampleNumber;
            offsets[points] = data.readLong();
            data.skipBytes(2);
            points++;
        }
        // Jumps to the block end, so placeholders after the break and any leftover bytes of length
        // / 18 are passed over.
        data.setPosition(end);
        // Trims both arrays to the points actually read; for example, 2 real points out of 3 slots
        // give arrays of length 2.
        return new FlacStreamMetadata.SeekTable(java.util.Arrays.copyOf(sampleNumbers, points), java.util.Arrays.copyOf(offsets, points));
    }
}
