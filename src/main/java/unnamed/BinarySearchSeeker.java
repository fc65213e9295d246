/*
 * Seeks within a FLAC stream by binary search on sample numbers. The constructor gives a generic
 * seeker the stream duration, the total sample count, an estimated bytes-per-frame value and a
 * minimum step, together with a timestamp seeker that reads real frame positions. The nested
 * seeker scans forward from a guessed byte position for two successive frames whose sync word and
 * header parse. It then compares their sample numbers with the target, either returning the
 * frame's position or telling the generic seeker which way to move.
 */
package unnamed;

import java.io.IOException;
import java.util.Objects;

/**
 * Binary search seeker that locates frames by their sync word and frame header.
 */
public final class BinarySearchSeeker extends BinarySeeker {

  public BinarySearchSeeker(
      FlacStreamMetadata index,
      int firstSyncWord,
      long floorTimePosition,
      long ceilingTimePosition) {
    super(
        new ContentCallbackImpl(Objects.requireNonNull(index), 8),
        new FrameTimestampSeeker(index, firstSyncWord),
        index.getDurationUs(),
        index.totalSamples,
        floorTimePosition,
        ceilingTimePosition,
        estimateBytes(index),
        Math.max(6, index.minFrameSize));
  }

  public static final class FrameTimestampSeeker implements BinarySeeker.TimestampSeeker {
    public final FlacStreamMetadata index;
    public final int targetSyncWord;
    public final FrameParser.FrameResult syncReader;

    public FrameTimestampSeeker(FlacStreamMetadata index, int targetSyncWord) {
      this.index = index;
      this.targetSyncWord = targetSyncWord;
      syncReader = new FrameParser.FrameResult();
    }

    @Override
    public final SeekResult seekTo(ExtractorInput inputStream, long targetGranularity)
        throws IOException {
      // The read position at entry is the bound that is reported when the search must move
      // backward.
      long startPos = inputStream.getPosition();

      long previousTimestamp = scanForSync(inputStream);
      long previousPos = inputStream.getPeekPosition();
      // The skip is at least one byte, so the second scan cannot find the frame the first scan
      // just found.
      inputStream.advancePeekPosition(Math.max(6, index.minFrameSize));
      long currentTimestamp = scanForSync(inputStream);
      long currentPos = inputStream.getPeekPosition();

      // The target lies in the first frame when it is at or after that frame's sample and before
      // the next frame's. For example, frames at samples 4096 and 8192 with a target of 5000
      // return the first frame's byte position.
      if (previousTimestamp <= targetGranularity && currentTimestamp > targetGranularity) {
        return BinarySeeker.SeekResult.positionFound(previousPos);
      }

      // If the second frame still starts at or before the target, the search moves forward from
      // it. Otherwise the first frame already starts after the target, and the search moves
      // backward from where this call began.
      return currentTimestamp <= targetGranularity
          ? BinarySeeker.SeekResult.seekForward(currentTimestamp, currentPos)
          : BinarySeeker.SeekResult.seekBackward(previousTimestamp, startPos);
    }

    /*
     * Advances the peek position to the next frame whose sync word and header match, and returns
     * its timestamp, or the total sample count if the end of the stream is reached first.
     */
    public final long scanForSync(ExtractorInput inputStream) throws IOException {
      // Each byte offset is tried in turn, stopping 6 bytes before the end of the input.
      while (inputStream.getPeekPosition() < inputStream.getLength() - 6) {
        long peekPosition = inputStream.getPeekPosition();
        byte[] syncBytes = new byte[2];
        boolean foundSync = false;
        inputStream.peekFully(syncBytes, 0, 2);
        if (((syncBytes[0] & 0xff) << 8 | syncBytes[1] & 0xff) == targetSyncWord) {
          ByteBufferReader header = new ByteBufferReader(16);
          System.arraycopy(syncBytes, 0, header.data, 0, 2);
          byte[] headerData = header.data;
          int totalPeeked = 0;
          int peeked;
          // peek may return fewer bytes than asked, so the loop asks again for the rest of the 14
          // bytes; -1 ends it early near the end of the input.
          for (; totalPeeked < 14; totalPeeked += peeked) {
            peeked = inputStream.peek(headerData, 2 + totalPeeked, 14 - totalPeeked);
            if (peeked == -1) {
              break;
            }
          }
          header.setLimit(totalPeeked);
          // Return the peek position to the start of the candidate frame.
          inputStream.resetPeekPosition();
          inputStream.advancePeekPosition((int) (peekPosition - inputStream.getPosition()));
          foundSync = FrameParser.matchesFrame(header, index, targetSyncWord, syncReader);
        } else {
          inputStream.resetPeekPosition();
          inputStream.advancePeekPosition((int) (peekPosition - inputStream.getPosition()));
        }
        if (foundSync) {
          break;
        }
        // A failed candidate moves the scan forward by one byte. On success the loop breaks with
        // the peek position still on the frame start, which the caller then reads as the frame
        // position.
        inputStream.advancePeekPosition(1);
      }

      if (inputStream.getPeekPosition() >= inputStream.getLength() - 6) {
        // End of stream reached without a matching frame.
        inputStream.advancePeekPosition((int) (inputStream.getLength() - inputStream.getPeekPosition()));
        // The total sample count lies after every real frame, so a target inside the last frame
        // still compares below it.
        return index.totalSamples;
      }

      return syncReader.value;
    }

    @Override
    public final void release() {
    }
  }

  /**
   * Estimates bytes per frame. With a known maximum frame size it is the midpoint of the minimum
   * and maximum plus one: 1000 and 3000 give 2001. Otherwise it uses the fixed block size, or 4096
   * samples when block sizes vary, times channels times bits per sample over 8, plus 64. For
   * example, 4096 samples with 2 channels at 16 bits give 16448.
   */
  private static long estimateBytes(FlacStreamMetadata index) {
    if (index.maxFrameSize > 0) {
      return ((long) index.maxFrameSize + index.minFrameSize) / 2 + 1;
    }

    long estimatedFileSize;
    if (index.minBlockSizeSamples == index.maxBlockSizeSamples && index.minBlockSizeSamples > 0) {
      estimatedFileSize = index.minBlockSizeSamples;
    } else {
      estimatedFileSize = 4 * 1024;
    }
    return estimatedFileSize * index.channels * index.bitsPerSample / 8 + 64;
  }
}
