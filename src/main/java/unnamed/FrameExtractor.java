/*
 * Detects and reads a stream of sync frames. canSeek peeks past any leading ID3 tags and then
 * looks for four frames in a row whose sync words land at the spacing their headers give. It gives
 * up after 8192 bytes without a match. setListener connects one track to the frame reader and
 * reports an unseekable map. read then feeds raw chunks to the reader, and seek resets it so the
 * next read starts a new stream.
 */
package unnamed;

import java.io.IOException;

public final class FrameExtractor implements MediaPlayerControl {

    /**
     * Largest chunk read per call; the reusable buffer is allocated once at this size.
     */
    private static final int readLength = 2786;

    public final FrameReader adapter = new FrameReader(null);
    public final ByteBufferReader buffer = new ByteBufferReader(readLength);

    public boolean started;

    static {
        // Loads the factory class.
        ExtractorFactory factory = ExtractorFactory.INSTANCE;
    }

    @Override
    public final boolean canSeek(ExtractorInput input) throws IOException {
        ByteBufferReader scratch = new ByteBufferReader(10);
        DefaultExtractorInput peekInput = (DefaultExtractorInput) input;
        // Byte offset where the data after all ID3 tags begins.
        int startPos = 0;
        // Skip any leading ID3 tags (0x494433 is "ID3").
        while (true) {
            peekInput.peekFully(scratch.data, 0, 10, false);
            scratch.setPosition(0);

            if (scratch.readUnsignedInt24() != 4801587) {
                break;
            }

            scratch.skipBytes(3); // version, flags
            // Size of the tag body; the 10 header bytes are added to get the whole tag. Example: a
            // body size of 1000 moves startPos forward by 1010.
            int length = scratch.readSynchSafeInt();
            startPos += length + 10;
            // Advances by the body length only, because peekFully already moved past the 10 header
            // bytes.
            peekInput.advancePeekPosition(length, false);
        }

        // Rewinds peeking to the start of the input, then skips exactly the tags.
        peekInput.peekBufferPosition = 0;
        peekInput.advancePeekPosition(startPos, false);
        int headerPos = startPos;
        int validFramesCount = 0;

        while (true) {
            peekInput.peekFully(scratch.data, 0, 6, false);
            scratch.setPosition(0);
            int syncData = scratch.readSyncWord();

            // On a miss, the frame count restarts and the search begins again one byte further on,
            // peeking from the start of the input.
            if (syncData != 2935) {
                validFramesCount = 0;
                peekInput.peekBufferPosition = 0;
                headerPos++;
                // Stops once 8192 bytes past the tags have been tried.
                if (headerPos - startPos >= 8192) {
                    return false;
                }

                peekInput.advancePeekPosition(headerPos, false);
            } else {
                validFramesCount++;

                // Succeeds after four sync words in a row, each found where the previous frame's
                // size said it would be.
                if (validFramesCount >= 4) {
                    return true;
                }
                byte[] frame = scratch.data;
                // Example for the direct case: low bits 1 in byte 2 and 0x00 in byte 3 give (256 +
                // 1) * 2 = 514 bytes.
                int frameSize;
                if (frame.length < 6) {
                    frameSize = -1;
                } else if ((frame[5] & 0xf8) >> 3 > 10) {
                    // Bitstream ids above 10 carry the frame size directly in the header.
                    frameSize = (((frame[2] & 7) << 8 | frame[3] & 0xff) + 1) * 2;
                } else {
                    // Otherwise the size comes from a table lookup that uses the top 2 bits and
                    // the low 6 bits of byte 4.
                    frameSize = SyncFrameHeader.getFrameSize((frame[4] & 0xc0) >> 6, frame[4] & 0x3f);
                }
                if (frameSize == -1) {
                    return false;
                }

                // Six header bytes were already peeked, so skipping frameSize - 6 lands on the
                // start of the next frame.
                peekInput.advancePeekPosition(frameSize - 6, false);
            }
        }
    }

    @Override
    public final void setListener(ActionHandler listener) {
        adapter.initialize(listener, new SampleQueueFactory.TrackInfo(0, 1));

        listener.reset();
        // Seeking is not supported, so any seek restarts reading through seek() below.
        listener.apply(new SeekMap2.Unseekable(-9223372036854775807L));
    }

    @Override
    public final MediaPlayerControl copy() {
        // Returns this same instance, so any copy shares the reader and the buffer.
        return this;
    }

    @Override
    public final int read(ExtractorInput input, DeltaCounter counter) throws IOException {
        // Returns 0 when more data may follow and passes on -1 at the end of input.
        int bytesRead = input.read(buffer.data, 0, readLength);

        if (bytesRead == -1) {
            return -1;
        }

        buffer.setPosition(0);
        buffer.setLimit(bytesRead);

        // Only the first chunk after construction or a seek re-arms the reader, so it treats later
        // chunks as one continuous stream.
        if (!started) {
            // Pass data to the packet reader as though it's contiguous.
            adapter.seek(/* offset= */ 0, /* flags= */ 4);
            started = true;
        }
        adapter.consume(buffer);

        return 0;
    }

    @Override
    public final void seek(long position, long timeUs) {
        // Clearing started makes the next read re-arm the reader.
        started = false;
        adapter.reset();
    }

    @Override
    public final void release() { /* Do nothing */ }
}
