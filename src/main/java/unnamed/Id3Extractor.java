/*
 * Reads a raw frame-based stream with no seeking support. canSeek peeks at the start of the input:
 * it skips any leading ID3 tags, then accepts the stream only if four frames in a row begin with
 * one of two 16-bit sync words. setListener binds the chunk writer to track 0 of the output and
 * publishes an unseekable map. read copies up to 16384 bytes per call into a shared buffer and
 * passes them to the chunk writer. The writer is started before the first read after construction
 * or after a seek.
 */
package unnamed;

import java.io.IOException;

public final class Id3Extractor implements MediaPlayerControl {
    public final ByteBufferReader readBuffer = new ByteBufferReader(16384);
    public final StreamReader chunkWriter = new StreamReader(null);
    public boolean initialized;

    public Id3Extractor() {
        this.initialized = false;
    }

    @Override
    public final void setListener(final ActionHandler output) {
        this.chunkWriter.init(output, new SampleQueueFactory.TrackInfo(0, 1));
        output.reset();
        output.apply(new SeekMap2.Unseekable(-9223372036854775807L));
    }

    @Override
    public final boolean canSeek(final ExtractorInput input) throws IOException {
        // Ten bytes hold one ID3 header, and the first seven also hold a frame header.
        final ByteBufferReader scratch = new ByteBufferReader(10);
        final DefaultExtractorInput peekInput = (DefaultExtractorInput) input;
        int startPos = 0;
        // Skip any ID3 tags at the start of the stream
        while (true) {
            peekInput.peekFullyOrEnd(scratch.data, 0, 10, false);
            scratch.setPosition(0);
            if (scratch.readUnsignedInt24() != 4801587) {
                break;
            }
            scratch.skipBytes(3);
            // The tag size excludes its 10-byte header, so a tag of length 1000 moves startPos to
            // 1010.
            final int length = scratch.readSynchSafeInt();
            startPos += length + 10;
            peekInput.advancePeekPosition(length, false);
        }
        // Resets the peek position, then advances past all the tags so the frame scan starts right
        // after them.
        peekInput.peekBufferPosition = 0;
        peekInput.advancePeekPosition(startPos, false);
        int headerPosition = startPos;
        // Look for four consecutive frames starting with a valid sync word
        while (true) {
            int validFrames = 0;
            while (true) {
                peekInput.peekFullyOrEnd(scratch.data, 0, 7, false);
                scratch.setPosition(0);
                final int syncBits = scratch.readUnsignedShort();
                if (syncBits == 44096 || syncBits == 44097) {
                    ++validFrames;
                    if (validFrames >= 4) {
                        return true;
                    }
                    int _frameSize;
                    final byte[] bs = scratch.data;
                    if (bs.length < 7) {
                        _frameSize = -1;
                    } else {
                        // Bytes 2-3 give the frame size. For example, 0x0100 gives 4 + 256 = 260,
                        // or 262 with the second sync word. A value of 65535 means the size comes
                        // from bytes 4-6 and the header is 7 bytes.
                        int header2 = ((bs[2] & 0xff) << 8) | (bs[3] & 0xff);
                        int headerSize = 7;
                        if (header2 == 65535) {
                            header2 = ((bs[4] & 0xff) << 16) | ((bs[5] & 0xff) << 8) | (bs[6] & 0xff);
                        } else {
                            headerSize = 4;
                        }
                        if (syncBits == 44097) {
                            headerSize += 2;
                        }
                        _frameSize = headerSize + header2;
                    }
                    if (_frameSize == -1) {
                        break;
                    }
                    // Seven header bytes were already peeked, so only the rest of the frame is
                    // skipped.
                    peekInput.advancePeekPosition(_frameSize - 7, false);
                } else {
                    // On a mismatch the scan restarts one byte further on, counted from position
                    // 0. The count of valid frames is cleared. The scan gives up after 8192 bytes
                    // past the tags.
                    peekInput.peekBufferPosition = 0;
                    ++headerPosition;
                    if (headerPosition - startPos >= 8192) {
                        return false;
                    }
                    peekInput.advancePeekPosition(headerPosition, false);
                    validFrames = 0;
                }
            }
            return false;
        }
    }

    @Override
    public final MediaPlayerControl copy() {
        // Returns this same instance, so any copy shares the buffer and the started flag.
        return this;
    }

    @Override
    public final int read(final ExtractorInput input, final DeltaCounter output) throws IOException {
        // A result of -1 marks the end of input and is passed straight through.
        final int sampleBytes = input.read(this.readBuffer.data, 0, 16384);
        if (sampleBytes == -1) {
            return -1;
        }
        this.readBuffer.setPosition(0);
        this.readBuffer.setLimit(sampleBytes);
        if (!this.initialized) {
            this.chunkWriter.start(0L, 4);
            this.initialized = true;
        }
        this.chunkWriter.consume(this.readBuffer);
        return 0;
    }

    @Override
    public final void seek(final long position, final long timeUs) {
        // The position and time are ignored. Clearing the flag makes the next read start the chunk
        // writer again.
        this.initialized = false;
        this.chunkWriter.reset();
    }

    @Override
    public final void release() {
    }

    static {
        final CreatorKind kind = CreatorKind.defaultCreator;
    }
}
