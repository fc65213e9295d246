/*
 * setListener creates the track and reports it unseekable. read then streams the file through the
 * 1024-byte chunk until input ends and writes one sample's metadata. seek rewinds or ends the
 * stream. state gates read, and size counts the bytes sent since the last start.
 */
package unnamed;

import java.io.IOException;

/**
 * Reads a whole file as a single key-frame sample on one image track. The file signature fields are
 * kept for the caller; ImageFormatExtractor checks the header itself.
 */
public final class FormatReader {
    private static final int STATE_READING = 1;
    private static final int STATE_ENDED = 2;
    private static final int READ_LENGTH = 1024;
    private static final int IMAGE_TRACK_ID = 1024;
    private static final int TRACK_TYPE_IMAGE = 4;

    public final int fileSignature;
    public final int fileSignatureLength;
    public final String containerMimeType;
    public final ByteBufferReader chunk = new ByteBufferReader(READ_LENGTH);
    public ActionHandler output;
    public TrackOutput trackOutput;
    public int state;
    public int size;

    public FormatReader(int fileSignature, int fileSignatureLength, String containerMimeType) {
        this.fileSignature = fileSignature;
        this.fileSignatureLength = fileSignatureLength;
        this.containerMimeType = containerMimeType;
    }

    /** Creates the image track with the container's MIME type and reports an unseekable stream. */
    public void setListener(ActionHandler output) {
        this.output = output;
        this.trackOutput = output.resolve(IMAGE_TRACK_ID, TRACK_TYPE_IMAGE);
        output.reset();
        // The unseekable map carries the unset duration, Long.MIN_VALUE + 1.
        output.apply(new SeekMap2.Unseekable(-9223372036854775807L));
        ProgramItem.Builder format = new ProgramItem.Builder();
        format.sampleMimeType = containerMimeType;
        trackOutput.format(new ProgramItem(format));
        this.state = STATE_READING;
    }

    /** Passes up to 1024 bytes on per call; at the end of input the whole file becomes one sample. */
    public int read(ExtractorInput input, DeltaCounter seekPosition) throws IOException {
        if (state != STATE_READING) {
            // Before setListener and after the end, state is 0 or 2, so read reports the end
            // without reading.
            return -1;
        }
        int read = input.read(chunk.data, 0, READ_LENGTH);
        if (read == -1) {
            // The sample has time 0, flag 1 and the byte total as its size. A 2500-byte file
            // arrives as 1024, 1024 and 452 bytes, then becomes one 2500-byte sample.
            trackOutput.sampleMetadata(0, 1, size, 0, null);
            size = 0;
            state = STATE_ENDED;
            return -1;
        }
        // Limits chunk to the bytes just read, so sampleData takes only those.
        chunk.setData(chunk.data, read);
        trackOutput.sampleData(chunk, read);
        size += read;
        return 0;
    }

    /** Seeking to 0 starts the sample again; any other position ends the stream. */
    public void seek(long position, long timeUs) {
        state = position == 0 ? STATE_READING : STATE_ENDED;
        // Clearing size keeps bytes sent before the seek from counting toward the next sample.
        size = 0;
    }
}
