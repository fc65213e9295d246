/*
 * Gives extractors sequential reads, skips and look-ahead peeks over a DataReader. Peeked bytes
 * sit in a growable buffer that always starts at the read position, so a later read or skip
 * consumes them before asking the reader again. resetPeekPosition rewinds peeking to the read
 * position. position counts only bytes committed by reads and skips, and getPeekPosition adds the
 * peek offset to it. Every upstream read goes through readFromUpstream, which checks for thread
 * interruption and turns end of input into -1 or an EOFException.
 */
package unnamed;

import androidx.media3.common.C;
import androidx.media3.common.DataReader;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Arrays;

/**
 * ExtractorInput over a DataReader. Peeked bytes are kept in peekBuffer, so reads and skips take
 * them from there before reading the DataReader again.
 */
public final class DefaultExtractorInput implements ExtractorInput {
    /**
     * The peek buffer starts at this size and keeps at least this much free space after it grows
     * or shrinks.
     */
    private static final int PEEK_MIN_FREE_SPACE_AFTER_RESIZE = 64 * 1024;
    /**
     * Caps the extra space a doubling may add beyond what is needed, and is the free space above
     * which consuming bytes shrinks the buffer.
     */
    private static final int PEEK_MAX_FREE_SPACE = 512 * 1024;
    /**
     * Skips read into this throwaway buffer in chunks of at most this size.
     */
    private static final int SCRATCH_SPACE_SIZE = 4096;

    public final DataReader dataReader;
    public final long streamLength;
    public final byte[] scratchSpace = new byte[SCRATCH_SPACE_SIZE];
    /**
     * Absolute stream offset of the next byte a read returns; only reads and skips move it.
     */
    public long position;
    public byte[] peekBuffer = new byte[PEEK_MIN_FREE_SPACE_AFTER_RESIZE];
    /** Peek position relative to the read position. */
    public int peekBufferPosition;
    /** Number of bytes in peekBuffer, from the read position on. */
    public int peekBufferLength;

    public DefaultExtractorInput(DataReader dataReader, long position, long length) {
        this.dataReader = dataReader;
        this.position = position;
        this.streamLength = length;
    }

    @Override
    public int read(byte[] target, int offset, int length) throws IOException {
        // Peeked bytes are returned first, and the reader is asked only when none are buffered, so
        // one call never mixes both sources and may return fewer bytes than asked.
        int bytesRead = readFromPeekBuffer(target, offset, length);
        if (bytesRead == 0) {
            // End of input is allowed here, so at the end this returns -1 instead of throwing.
            bytesRead = readFromUpstream(target, offset, length, 0, true);
        }
        // commitBytesRead ignores -1, so the position stays put at end of input.
        commitBytesRead(bytesRead);
        return bytesRead;
    }

    @Override
    public boolean readFullyOrEnd(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException {
        int bytesRead = readFromPeekBuffer(target, offset, length);
        // readFromUpstream returns the running total, so the loop stops once length bytes are in
        // or end of input is reported. End of input after some bytes were read throws EOFException
        // instead.
        while (bytesRead < length && bytesRead != C.RESULT_END_OF_INPUT) {
            bytesRead = readFromUpstream(target, offset, length, bytesRead, allowEndOfInput);
        }
        commitBytesRead(bytesRead);
        return bytesRead != C.RESULT_END_OF_INPUT;
    }

    @Override
    public void readFully(byte[] target, int offset, int length) throws IOException {
        // Because end of input is not allowed, a short stream throws EOFException instead of
        // returning false.
        readFullyOrEnd(target, offset, length, false);
    }

    @Override
    public int skip(int length) throws IOException {
        // A skip of n bytes first drops up to n buffered peek bytes.
        int bytesSkipped = skipFromPeekBuffer(length);
        if (bytesSkipped == 0) {
            // Otherwise at most 4096 bytes are read into the scratch buffer and discarded, so one
            // call may skip fewer bytes than asked.
            bytesSkipped = readFromUpstream(scratchSpace, 0, Math.min(length, scratchSpace.length), 0, true);
        }
        commitBytesRead(bytesSkipped);
        return bytesSkipped;
    }

    public boolean skipFully(int length, boolean allowEndOfInput) throws IOException {
        int bytesSkipped = skipFromPeekBuffer(length);
        while (bytesSkipped < length && bytesSkipped != C.RESULT_END_OF_INPUT) {
            // Each pass reads at most one more scratch buffer's worth. For example, skipping 10000
            // bytes with nothing peeked reads 4096, then 4096, then 1808.
            int minLength = Math.min(length, bytesSkipped + scratchSpace.length);
            // The negative offset cancels bytesAlreadyRead inside readFromUpstream, so every chunk
            // lands at the start of scratchSpace. With 4096 already skipped, the write goes to
            // -4096 + 4096 = 0.
            bytesSkipped = readFromUpstream(scratchSpace, -bytesSkipped, minLength, bytesSkipped, allowEndOfInput);
        }
        commitBytesRead(bytesSkipped);
        return bytesSkipped != C.RESULT_END_OF_INPUT;
    }

    @Override
    public void skipFully(int length) throws IOException {
        skipFully(length, false);
    }

    @Override
    public int peek(byte[] target, int offset, int length) throws IOException {
        // Grows the buffer first, so that up to length bytes fit after the peek position.
        ensureSpaceForPeek(length);
        int peekBufferRemainingBytes = peekBufferLength - peekBufferPosition;
        int bytesPeeked;
        // With nothing buffered ahead, one upstream read appends directly to the buffer; otherwise
        // only bytes already buffered are returned, so a peek may return fewer bytes than asked.
        if (peekBufferRemainingBytes == 0) {
            bytesPeeked = readFromUpstream(peekBuffer, peekBufferPosition, length, 0, true);
            if (bytesPeeked == C.RESULT_END_OF_INPUT) {
                return C.RESULT_END_OF_INPUT;
            }
            // Nothing was buffered ahead, so the buffer ended at the peek position; growing the
            // length by the bytes read keeps the buffer contiguous.
            peekBufferLength += bytesPeeked;
        } else {
            bytesPeeked = Math.min(length, peekBufferRemainingBytes);
        }
        System.arraycopy(peekBuffer, peekBufferPosition, target, offset, bytesPeeked);
        peekBufferPosition += bytesPeeked;
        return bytesPeeked;
    }

    @Override
    public boolean peekFullyOrEnd(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException {
        // Advancing fills the buffer first, so the requested bytes sit just before the new peek
        // position.
        if (!advancePeekPosition(length, allowEndOfInput)) {
            return false;
        }
        System.arraycopy(peekBuffer, peekBufferPosition - length, target, offset, length);
        return true;
    }

    /** Same as peekFullyOrEnd. */
    public boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException {
        return peekFullyOrEnd(target, offset, length, allowEndOfInput);
    }

    @Override
    public void peekFully(byte[] target, int offset, int length) throws IOException {
        // End of input is not allowed here, so a short stream throws EOFException.
        peekFullyOrEnd(target, offset, length, false);
    }

    @Override
    public boolean advancePeekPosition(int length, boolean allowEndOfInput) throws IOException {
        ensureSpaceForPeek(length);
        // Bytes already buffered past the peek position count toward length, so peeking again
        // after a reset reads nothing new from upstream.
        int bytesPeeked = peekBufferLength - peekBufferPosition;
        while (bytesPeeked < length) {
            // Each read appends after the buffered bytes until length bytes are available past the
            // peek position.
            bytesPeeked = readFromUpstream(peekBuffer, peekBufferPosition, length, bytesPeeked, allowEndOfInput);
            if (bytesPeeked == C.RESULT_END_OF_INPUT) {
                // Reached only when nothing at all lay ahead of the peek position; the peek
                // position is left where it was.
                return false;
            }
            // The buffer now ends bytesPeeked bytes past the peek position.
            peekBufferLength = peekBufferPosition + bytesPeeked;
        }
        peekBufferPosition += length;
        return true;
    }

    @Override
    public void advancePeekPosition(int length) throws IOException {
        advancePeekPosition(length, false);
    }

    @Override
    public void resetPeekPosition() {
        // Later peeks start again at the read position. The buffered bytes are kept and served
        // again without reading upstream.
        peekBufferPosition = 0;
    }

    @Override
    public long getPeekPosition() {
        // The peek offset is relative to the read position, so position 100 with 8 bytes peeked
        // gives 108.
        return position + peekBufferPosition;
    }

    @Override
    public long getPosition() {
        return position;
    }

    @Override
    public long getLength() {
        return streamLength;
    }

    /** Makes room for length more bytes after the peek position. */
    private void ensureSpaceForPeek(int length) {
        // Growth example: a 65536-byte buffer with peek position 60000 and length 10000 needs
        // 70000 bytes, so the new size is max(70000 + 65536, min(131072, 70000 + 524288)) =
        // 135536.
        int requiredLength = peekBufferPosition + length;
        if (requiredLength > peekBuffer.length) {
            int newPeekCapacity = Math.max(requiredLength + PEEK_MIN_FREE_SPACE_AFTER_RESIZE,
                    Math.min(peekBuffer.length * 2, requiredLength + PEEK_MAX_FREE_SPACE));
            // Arrays.copyOf keeps the buffered bytes at the same indices, so the peek offsets stay
            // valid.
            peekBuffer = Arrays.copyOf(peekBuffer, newPeekCapacity);
        }
    }

    private int skipFromPeekBuffer(int length) {
        // Only buffered bytes are skipped here; the caller reads upstream for the rest.
        int bytesSkipped = Math.min(peekBufferLength, length);
        updatePeekBuffer(bytesSkipped);
        return bytesSkipped;
    }

    private int readFromPeekBuffer(byte[] target, int offset, int length) {
        // Returning 0 when nothing is buffered tells read to go to the reader instead.
        if (peekBufferLength == 0) {
            return 0;
        }
        int peekBytes = Math.min(peekBufferLength, length);
        System.arraycopy(peekBuffer, 0, target, offset, peekBytes);
        updatePeekBuffer(peekBytes);
        return peekBytes;
    }

    /** Drops the first bytesConsumed bytes of the peek buffer, which the read position has passed. */
    private void updatePeekBuffer(int bytesConsumed) {
        peekBufferLength -= bytesConsumed;
        // The read position moves past the consumed bytes, so any peek offset is dropped and peeks
        // restart at the new read position.
        peekBufferPosition = 0;
        byte[] newPeekBuffer = peekBuffer;
        // When more than 512 KiB would lie unused, a smaller array with 64 KiB of free space
        // replaces the buffer; otherwise the bytes shift down in place.
        if (peekBufferLength < peekBuffer.length - PEEK_MAX_FREE_SPACE) {
            newPeekBuffer = new byte[peekBufferLength + PEEK_MIN_FREE_SPACE_AFTER_RESIZE];
        }
        // Moves the remaining buffered bytes to index 0, since the buffer always starts at the
        // read position.
        System.arraycopy(peekBuffer, bytesConsumed, newPeekBuffer, 0, peekBufferLength);
        peekBuffer = newPeekBuffer;
    }

    /**
     * Reads from the DataReader into target at offset + bytesAlreadyRead and returns the new total,
     * or -1 at end of input when allowed and nothing was read yet.
     */
    private int readFromUpstream(byte[] target, int offset, int length, int bytesAlreadyRead, boolean allowEndOfInput)
            throws IOException {
        // Thread.interrupted clears the interrupt flag as it checks it, so an interrupted load
        // stops here with an InterruptedIOException.
        if (Thread.interrupted()) {
            throw new InterruptedIOException();
        }
        int bytesRead = dataReader.read(target, offset + bytesAlreadyRead, length - bytesAlreadyRead);
        if (bytesRead == C.RESULT_END_OF_INPUT) {
            // -1 comes back only when nothing was read yet and the caller allows it. End of input
            // partway through throws EOFException, so a partial fill is never reported as the end.
            if (bytesAlreadyRead == 0 && allowEndOfInput) {
                return C.RESULT_END_OF_INPUT;
            }
            throw new EOFException();
        }
        // Returns the running total: 100 bytes already read plus 50 now gives 150, which the fill
        // loops compare with length.
        return bytesAlreadyRead + bytesRead;
    }

    private void commitBytesRead(int bytesRead) {
        // The -1 end marker is never added to the position.
        if (bytesRead != C.RESULT_END_OF_INPUT) {
            position += bytesRead;
        }
    }
}
