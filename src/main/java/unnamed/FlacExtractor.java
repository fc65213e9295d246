/*
 * Splits a FLAC stream into per-frame samples for one audio track, driven by repeated read calls
 * through a state field that moves from 0 to 5. The early states skip any ID3 data, check the
 * stream marker, parse metadata blocks into streamInfo, publish the track format, and then choose
 * a seek map from the first frame position. State 5 fills a 32768-byte buffer and scans it for the
 * next frame header with FrameParser. It writes the bytes before that header as sample data and
 * flushes one sample per frame. seek either restarts at state 0 or starts a binary search that
 * read then drives.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;
import java.util.Objects;

public final class FlacExtractor implements MediaPlayerControl {
    /**
     * Smallest frame size from stream info, but at least 6; state 5 passes over this many bytes of
     * each frame before looking for the next header.
     */
    public int minFrameSize;
    public TrackOutput trackOutput;
    /**
     * The first frame's 16-bit header value, kept so FrameParser can match later frame headers
     * against it.
     */
    public int syncCode;
    /**
     * Set only in state 4, when there is no seek table but the length and sample count are known;
     * otherwise it stays null.
     */
    public BinarySearchSeeker seeker;
    /**
     * Bytes already written as sample data for the frame in progress; this becomes the sample size
     * on flush and is reset to 0 after each frame and on seek.
     */
    public int bytesConsumed;
    public Metadata metadata;
    /**
     * Holds a sample number, not microseconds, because flushOutput divides it by the sample rate;
     * -1 means it must first be read from the next frame header.
     */
    public long pendingTimeUs;
    public FlacStreamMetadata streamInfo;
    public ActionHandler output;
    /**
     * Filled in state 1 with the first 42 bytes peeked from the stream, and later passed to
     * getFormat.
     */
    public final byte[] scratch = new byte[42];
    /**
     * Keeps stream data between read calls in state 5: position is the next unscanned byte and
     * limit is the end of valid data.
     */
    public final ByteBufferReader buffer = new ByteBufferReader(new byte[32768], 0);
    public final boolean disableId3;
    public final FrameParser.FrameResult frameResult;
    /**
     * Stage of read: 0 ID3, 1 scratch peek, 2 marker, 3 metadata, 4 seek map, 5 frames; any other
     * value throws.
     */
    public int state;

    static {
        ExtractorDefaults defaults = ExtractorDefaults.DEFAULT;
    }

    public FlacExtractor() {
        this.disableId3 = false;
        this.frameResult = new FrameParser.FrameResult();
        this.state = 0;
    }

    /**
     * Must run before read, because read sends the format and samples to trackOutput and the seek
     * maps to output, and both are set here.
     */
    @Override
    public final void setListener(ActionHandler output) {
        this.output = output;
        this.trackOutput = output.resolve(0, 1);
        output.reset();
    }

    /**
     * Position 0 restarts at state 0; otherwise an existing binary seeker starts searching for
     * timeUs. A nonzero time sets pendingTimeUs to -1 so the next frame's number is read from its
     * header, while time 0 counts from sample 0. The buffer is cleared in both cases because its
     * bytes belong to the old position.
     */
    @Override
    public final void seek(long position, long timeUs) {
        if (position == 0) {
            this.state = 0;
        } else {
            BinarySeeker seeker = this.seeker;
            if (seeker != null) {
                seeker.startSeek(timeUs);
            }
        }
        this.pendingTimeUs = timeUs != 0 ? -1 : 0;
        this.bytesConsumed = 0;
        this.buffer.reset(0);
    }

    @Override
    public final void release() {
    }

    @Override
    public final MediaPlayerControl copy() {
        return this;
    }

    @Override
    public final int read(ExtractorInput input, DeltaCounter delta) throws IOException {
        switch (this.state) {
            // Peeks past any ID3 data, keeping it unless disableId3 is set, then skips exactly the
            // peeked length so the read position lands after it.
            case 0: {
                boolean readId3Metadata3 = !this.disableId3;
                input.resetPeekPosition();
                long position3 = input.getPeekPosition();
                Metadata metadata3 = FlacMetadataReader.peekId3Metadata(input, readId3Metadata3);
                input.skipFully((int) (input.getPeekPosition() - position3));
                this.metadata = metadata3;
                this.state = 1;
                return 0;
            }
            // Peek only: the peek position is reset, so state 2 still reads from the same spot.
            case 1: {
                byte[] scratch2 = this.scratch;
                input.peekFully(scratch2, 0, scratch2.length);
                input.resetPeekPosition();
                this.state = 2;
                return 0;
            }
            // Consumes four bytes, which must equal the value the error message calls the FLAC
            // stream marker; anything else throws.
            case 2: {
                ByteBufferReader scratch = new ByteBufferReader(4);
                input.readFully(scratch.data, 0, 4);
                if (scratch.readUnsignedInt() != 1716281667) {
                    throw BaseException.create("Failed to read FLAC stream marker.");
                }
                this.state = 3;
                return 0;
            }
            case 3: {
                FlacStreamMetadata streamInfo = this.streamInfo;
                boolean lastMetadataBlock = false;
                while (!lastMetadataBlock) {
                    input.resetPeekPosition();
                    // Each block header is peeked, not read: the top bit marks the last block, the
                    // next 7 bits give the type and the low 24 bits give the body length. Adding 4
                    // makes length cover header and body, so every branch reads or skips the whole
                    // block; an 18-byte body gives 22.
                    ParsableBitArray scratch11 = new ParsableBitArray(new byte[4]);
                    input.peekFully((byte[]) scratch11.data, 0, 4);
                    boolean returnFoundCode = scratch11.readBit();
                    int type = scratch11.readBits(7);
                    int length = scratch11.readBits(24) + 4;
                    // Type 0 reads the 4 header bytes plus 34 body bytes, parses from offset 4 and
                    // replaces any earlier stream info.
                    if (type == 0) {
                        byte[] headerBytes = new byte[38];
                        input.readFully(headerBytes, 0, 38);
                        streamInfo = new FlacStreamMetadata(headerBytes, 4);
                    } else {
                        // Every other block type needs stream info first, so such a block
                        // appearing before type 0 throws.
                        if (streamInfo == null) {
                            throw new IllegalArgumentException();
                        }
                        if (type == 3) {
                            ByteBufferReader data = new ByteBufferReader(length);
                            input.readFully(data.data, 0, length);
                            streamInfo = streamInfo.copyWithSeekTable(FlacMetadataReader.readSeekTableMetadataBlock(data));
                        } else if (type == 4) {
                            ByteBufferReader data = new ByteBufferReader(length);
                            input.readFully(data.data, 0, length);
                            // Drops the block header, which was read together with the body.
                            data.skipBytes(4);
                            Metadata vorbisMetadata = VorbisUtil.parseVorbisComments(Arrays.asList(VorbisUtil.readVorbisCommentHeader(data, false, false).comments));
                            // The comments are appended to the existing metadata, and a new
                            // FlacStreamMetadata copies every other field unchanged; picture
                            // blocks below do the same.
                            Metadata combined = streamInfo.getMetadataCopyWithAppendedEntriesFrom(vorbisMetadata);
                            streamInfo = new FlacStreamMetadata(streamInfo.minBlockSizeSamples, streamInfo.maxBlockSizeSamples, streamInfo.minFrameSize, streamInfo.maxFrameSize, streamInfo.sampleRate, streamInfo.channels, streamInfo.bitsPerSample, streamInfo.totalSamples, streamInfo.seekTable, combined);
                        } else if (type == 6) {
                            ByteBufferReader data = new ByteBufferReader(length);
                            input.readFully(data.data, 0, length);
                            data.skipBytes(4);
                            ResultCollector pictures = ResultCollector.of(PictureFrame.fromPictureBlock(data));
                            Metadata combined = streamInfo.getMetadataCopyWithAppendedEntriesFrom(new Metadata(pictures));
                            streamInfo = new FlacStreamMetadata(streamInfo.minBlockSizeSamples, streamInfo.maxBlockSizeSamples, streamInfo.minFrameSize, streamInfo.maxFrameSize, streamInfo.sampleRate, streamInfo.channels, streamInfo.bitsPerSample, streamInfo.totalSamples, streamInfo.seekTable, combined);
                        } else {
                            // Unknown block types are skipped whole, header included.
                            input.skipFully(length);
                        }
                    }
                    int i = TaskUtils.SDK_INT;
                    // Stored after every block, so the field stays current even if a later block
                    // throws.
                    this.streamInfo = streamInfo;
                    lastMetadataBlock = returnFoundCode;
                }
                Objects.requireNonNull(this.streamInfo);
                // The floor of 6 keeps the per-frame skip in state 5 positive even when stream
                // info reports 0.
                this.minFrameSize = Math.max(this.streamInfo.minFrameSize, 6);
                TrackOutput trackOutput = this.trackOutput;
                int i = TaskUtils.SDK_INT;
                // The format is published once, after the last metadata block, from stream info,
                // scratch and any ID3 metadata.
                trackOutput.format(this.streamInfo.getFormat(this.scratch, this.metadata));
                this.state = 4;
                return 0;
            }
            case 4: {
                input.resetPeekPosition();
                // Peeks two bytes without consuming them; their top 14 bits must equal 16382 or
                // the first frame is rejected.
                ByteBufferReader scratch2 = new ByteBufferReader(2);
                input.peekFully(scratch2.data, 0, 2);
                int syncCode3 = scratch2.readUnsignedShort();
                input.resetPeekPosition();
                if ((syncCode3 >> 2) != 16382) {
                    throw BaseException.create("First frame does not start with sync code.");
                }
                this.syncCode = syncCode3;
                ActionHandler output3 = this.output;
                int i = TaskUtils.SDK_INT;
                long position2 = input.getPosition();
                long length2 = input.getLength();
                Objects.requireNonNull(this.streamInfo);
                FlacStreamMetadata flacStreamMetadata = this.streamInfo;
                // A seek table wins. An unknown length (-1) or a non-positive sample count leaves
                // the stream unseekable with only a duration. Otherwise a binary search seeker
                // covers the bytes from the first frame position onward.
                if (flacStreamMetadata.seekTable != null) {
                    output3.apply(new FlacSeekTableSeekMap(flacStreamMetadata, position2));
                } else if (length2 == -1 || flacStreamMetadata.totalSamples <= 0) {
                    output3.apply(new SeekMap2.Unseekable(flacStreamMetadata.getDurationUs()));
                } else {
                    BinarySearchSeeker flacSeeker = new BinarySearchSeeker(flacStreamMetadata, syncCode3, position2, length2);
                    // Kept so that seek and state 5 can drive the search.
                    this.seeker = flacSeeker;
                    output3.apply(flacSeeker.seekMap);
                }
                this.state = 5;
                return 0;
            }
            case 5: {
                Objects.requireNonNull(this.trackOutput);
                Objects.requireNonNull(this.streamInfo);
                BinarySeeker seeker13 = this.seeker;
                // While a binary search runs, each read goes to it and no sample data is produced.
                if (seeker13 != null && seeker13.isSearching()) {
                    return this.seeker.doSearch(input, delta);
                }
                // -1 comes from seeking to a nonzero time, so the start sample is read from the
                // next frame header before any data is emitted.
                if (this.pendingTimeUs == -1) {
                    FlacStreamMetadata flacStreamMetadata = this.streamInfo;
                    input.resetPeekPosition();
                    // Byte 1 of the header is peeked, and its low bit selects which layout
                    // follows.
                    input.advancePeekPosition(1);
                    byte[] firstFrameBlockSizeBits = new byte[1];
                    input.peekFully(firstFrameBlockSizeBits, 0, 1);
                    boolean isFixed = (firstFrameBlockSizeBits[0] & 1) == 1;
                    input.advancePeekPosition(2);
                    // After moving to byte 4, up to 7 or 6 bytes are peeked for the coded number;
                    // a short stream just lowers the limit.
                    int frameStartMarker2 = isFixed ? 7 : 6;
                    ByteBufferReader scratch22 = new ByteBufferReader(frameStartMarker2);
                    byte[] scratchData = scratch22.data;
                    int frameStartMarker = 0;
                    while (frameStartMarker < frameStartMarker2) {
                        int read2 = input.peek(scratchData, 0 + frameStartMarker, frameStartMarker2 - frameStartMarker);
                        if (read2 == -1) {
                            break;
                        }
                        frameStartMarker += read2;
                    }
                    scratch22.setLimit(frameStartMarker);
                    input.resetPeekPosition();
                    long value = 0;
                    boolean valid = true;
                    try {
                        value = scratch22.readUtf8EncodedLong();
                        // Unless isFixed, the number is scaled by maxBlockSizeSamples; for example
                        // 10 with a 4096 maximum gives 40960.
                        if (!isFixed) {
                            value *= (long) flacStreamMetadata.maxBlockSizeSamples;
                        }
                    } catch (NumberFormatException e) {
                        valid = false;
                    }
                    // An undecodable number throws rather than emitting samples with an unknown
                    // start.
                    if (!valid) {
                        throw BaseException.create(null);
                    }
                    // Returning here lets the next read call begin scanning with this start
                    // sample.
                    this.pendingTimeUs = value;
                    return 0;
                }
                ByteBufferReader parsableScratch2 = this.buffer;
                int limit2 = parsableScratch2.limit;
                boolean endOfInput;
                // Fills only the free tail of the buffer; a full buffer skips the read and scans
                // what it already holds.
                if (limit2 < 32768) {
                    int bytesRead22 = input.read(parsableScratch2.data, limit2, 32768 - limit2);
                    endOfInput = bytesRead22 == -1;
                    if (!endOfInput) {
                        this.buffer.setLimit(limit2 + bytesRead22);
                    } else if (this.buffer.limit - this.buffer.position == 0) {
                        flushOutput();
                        return -1;
                    }
                } else {
                    endOfInput = false;
                }
                ByteBufferReader buffer4 = this.buffer;
                int originalPosition = buffer4.position;
                // Bytes within the first minFrameSize of the current frame cannot hold the next
                // header, so they are passed over; with minFrameSize 6 and 4 bytes consumed, 2 are
                // skipped.
                if (this.bytesConsumed < this.minFrameSize) {
                    buffer4.skipBytes(Math.min(this.minFrameSize - this.bytesConsumed, buffer4.limit - buffer4.position));
                }
                ByteBufferReader buffer2 = this.buffer;
                Objects.requireNonNull(this.streamInfo);
                long pendingSample;
                scan:
                {
                    int scanPosition = buffer2.position;
                    // Normal scanning requires 16 bytes of lookahead per candidate, so no header
                    // is matched from a partial read.
                    while (scanPosition <= buffer2.limit - 16) {
                        buffer2.setPosition(scanPosition);
                        if (FrameParser.matchesFrame(buffer2, this.streamInfo, this.syncCode, this.frameResult)) {
                            buffer2.setPosition(scanPosition);
                            pendingSample = this.frameResult.value;
                            break scan;
                        }
                        scanPosition++;
                    }
                    // Only at end of input are candidates closer than 16 bytes to the limit tried,
                    // down to minFrameSize before it; a match that threw or ran past the limit is
                    // rejected.
                    if (endOfInput) {
                        // near the end of input, frames shorter than the header scan window may remain
                        while (scanPosition <= buffer2.limit - this.minFrameSize) {
                            buffer2.setPosition(scanPosition);
                            boolean validFrame2 = false;
                            try {
                                validFrame2 = FrameParser.matchesFrame(buffer2, this.streamInfo, this.syncCode, this.frameResult);
                            } catch (IndexOutOfBoundsException e) {
                            }
                            if (buffer2.position > buffer2.limit) {
                                validFrame2 = false;
                            }
                            if (validFrame2) {
                                buffer2.setPosition(scanPosition);
                                pendingSample = this.frameResult.value;
                                break scan;
                            }
                            scanPosition++;
                        }
                        // No header was found at end of input, so all remaining bytes belong to
                        // the current frame.
                        buffer2.setPosition(buffer2.limit);
                    } else {
                        // Stops at the first untested position, so those bytes are scanned again
                        // once more data arrives.
                        buffer2.setPosition(scanPosition);
                    }
                    pendingSample = -1;
                }
                ByteBufferReader buffer3 = this.buffer;
                // Everything from the starting position to the found header or scan stop is
                // written as sample data for the current frame.
                int bytesToOutput = buffer3.position - originalPosition;
                buffer3.setPosition(originalPosition);
                this.trackOutput.sampleData(this.buffer, bytesToOutput);
                this.bytesConsumed += bytesToOutput;
                // A found header ends the current frame: it is flushed with its accumulated size,
                // and the new frame's sample number from FrameParser becomes the next start.
                if (pendingSample != -1) {
                    flushOutput();
                    this.bytesConsumed = 0;
                    this.pendingTimeUs = pendingSample;
                }
                ByteBufferReader buffer = this.buffer;
                int limit = buffer.limit;
                int position = buffer.position;
                int difference = limit - position;
                // Fewer than 16 leftover bytes are moved to the front so the next read appends
                // after them; 10 bytes at position 32758 become positions 0 to 9 with limit 10.
                if (difference < 16) {
                    ByteBufferReader buffer5 = this.buffer;
                    byte[] data2 = buffer5.data;
                    System.arraycopy(data2, position, data2, 0, difference);
                    this.buffer.setPosition(0);
                    this.buffer.setLimit(difference);
                }
                return 0;
            }
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * Converts the start sample to microseconds and emits one sample of bytesConsumed bytes with
     * flag 1; sample 88200 at 44100 Hz gives 2,000,000.
     */
    public final void flushOutput() {
        int sdkInt = TaskUtils.SDK_INT;
        long timeUs = (this.pendingTimeUs * 1_000_000L) / this.streamInfo.sampleRate;
        this.trackOutput.sampleMetadata(timeUs, 1, this.bytesConsumed, 0, null);
    }

    /**
     * Peeks past optional ID3 data and returns whether the next four bytes equal the stream
     * marker; input must be a DefaultExtractorInput.
     */
    @Override
    public final boolean canSeek(ExtractorInput input) throws IOException {
        FlacMetadataReader.peekId3Metadata(input, false);
        ByteBufferReader scratch = new ByteBufferReader(4);
        ((DefaultExtractorInput) input).peekFully(scratch.data, 0, 4, false);
        return scratch.readUnsignedInt() == 1716281667;
    }
}
