/*
 * Reads FLAC stream data packet by packet. advance builds stream metadata from the first packet,
 * adds a seek table when one arrives, and on the first audio frame gives the request a
 * FrameSeeker. readTimestamp works out a frame's size from its header. reset(true) drops the
 * metadata and seeker so the next stream is parsed from its header again, and the FrameSeeker
 * turns a seek position into a seek-table sample number that getTimestamp reports once.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

public final class FrameParser2 extends ChunkReader {
    public FlacStreamMetadata decoder;
    public FrameSeeker seeker;

    @Override
    public final long readTimestamp(ByteBufferReader x) {
        // Only packets whose first byte is 0xFF are handled as audio frames; anything else yields
        // -1.
        boolean z = (x.data[0] & 255) == 255;
        if (!z) {
            return -1L;
        }
        // The upper four bits of the third byte select how the block size is coded.
        int i2 = (x.data[2] & 255) >> 4;
        // For codes 6 and 7 the reader skips four bytes and the variable-length number, so it sits
        // after them when getFrameSize is called.
        if (i2 == 6 || i2 == 7) {
            x.skipBytes(4);
            x.readEncodedLong();
        }
        int frameSize = FrameParser.getFrameSize(x, i2);
        // The reader is rewound to the start so later reads see the whole packet.
        x.setPosition(0);
        return frameSize;
    }

    @Override
    public final boolean advance(ByteBufferReader x, long startMs, PendingRequest request) {
        byte[] bArr = x.data;
        // The first packet after a reset carries the stream info: metadata is parsed from offset
        // 17 and the format from the bytes between offset 9 and the limit.
        if (this.decoder == null) {
            FlacStreamMetadata decoder = new FlacStreamMetadata(bArr, 17);
            this.decoder = decoder;
            request.chunk = decoder.getFormat(Arrays.copyOfRange(bArr, 9, x.limit), null);
        } else if ((bArr[0] & 127) == 3) {
            FlacStreamMetadata.SeekTable frameIndex = FlacMetadataReader.readSeekTableMetadataBlock(x);
            FlacStreamMetadata withIndex = this.decoder.copyWithSeekTable(frameIndex);
            this.decoder = withIndex;
            this.seeker = new FrameSeeker(withIndex, frameIndex);
        } else if (bArr[0] == -1) {
            if (this.seeker != null) {
                this.seeker.position = startMs;
                request.loadInfo = this.seeker;
            }
            // A format must have been set from the first packet, otherwise this throws
            // NullPointerException.
            Objects.requireNonNull(request.chunk);
            return false;
        }
        return true;
    }

    @Override
    public final void reset(boolean z) {
        super.reset(z);
        // Only a full reset drops the metadata and seeker; reset(false) keeps them.
        if (z) {
            this.decoder = null;
            this.seeker = null;
        }
    }

    /**
     * Seeker built from the metadata and its seek table; position and pending use -1 for unset.
     */
    public static final class FrameSeeker implements SeekListener {
        public FlacStreamMetadata decoder;
        public FlacStreamMetadata.SeekTable indexes;
        public long position;
        public long pending;

        public FrameSeeker(FlacStreamMetadata frameDecoder, FlacStreamMetadata.SeekTable frameIndex) {
            this.decoder = frameDecoder;
            this.indexes = frameIndex;
            this.position = -1L;
            this.pending = -1L;
        }

        @Override
        public final long getTimestamp(ExtractorInput extractorInput) {
            // Reports a pending seek once: the stored sample number n comes back as -(n + 2) and
            // pending returns to -1, so the next call gives -1. Example: pending 4096 gives -4098.
            long j = this.pending;
            if (j < 0) {
                return -1L;
            }
            this.pending = -1L;
            return -(j + 2);
        }

        @Override
        public final void onSeek(long positionUs) {
            long[] jArr = this.indexes.pointSampleNumbers;
            // Stores the seek table's sample number at the index that searchIndex picks for
            // positionUs.
            this.pending = jArr[TaskUtils.searchIndex(jArr, positionUs, true)];
        }

        @Override
        public final SeekMap2 getSeekMap() {
            // Requires position, which advance sets on the first audio frame; calling earlier
            // fails the state check.
            androidx.media3.common.util.Assertions.checkState(this.position != -1);
            return new FlacSeekTableSeekMap(this.decoder, this.position);
        }
    }
}
