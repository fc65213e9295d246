package unnamed;

import android.media.MediaCodec;

import androidx.media3.exoplayer.upstream.Allocation;
import androidx.media3.extractor.TrackOutput;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Objects;

/** A queue of media sample data. */

public final class SampleDataQueue {

  /**
   * Bytes per segment; every node spans exactly this many absolute positions.
   */
  public final int allocationSize;
  public final ByteBufferReader scratch;
  public final SegmentAllocator allocator;

  public BufferNode head;
  public BufferNode tail;
  public BufferNode writeNode;
  public long readPosition;

  public SampleDataQueue(SegmentAllocator allocator) {
    this.allocator = allocator;
    // Assumes the allocator is a BufferPool, so the node length always matches the pooled segment
    // length.
    allocationSize = ((BufferPool) allocator).segmentSize;
    scratch = new ByteBufferReader(32);
    // The first node starts at absolute position 0 with no segment; ensureCapacity attaches one
    // lazily.
    head = new BufferNode(/* startOffset= */ 0, allocationSize);
    tail = head;
    writeNode = head;
  }

  /**
   * Reads the current sample into {@code buffer}, reading its encryption data and its
   * length-prefixed supplemental data first when the buffer asks for them.
   *
   * <p>The offset and size of {@code sampleInfo} are advanced past every byte that is read.
   *
   * @param readNode The first node to read from.
   * @param buffer The buffer to read the sample into.
   * @param sampleInfo The current sample information.
   * @param scratch A scratch reader for the small fields.
   * @return The first node that still has outstanding data to be read.
   */
  public static BufferNode readData(
      BufferNode readNode,
      ExpandableBuffer buffer,
      SampleReadQueue.SampleExtras sampleInfo,
      ByteBufferReader scratch) {
    // The encryption header is parsed only when this check holds. It is consumed from the sample
    // before any supplemental or sample data.
    if (buffer.isAtMaxCapacity()) {
      long offset = sampleInfo.offset;

      // Read the signal byte.
      scratch.reset(1);
      readNode = copyToArray(readNode, offset, scratch.data, 1);
      offset += 1;
      byte signalByte = scratch.data[0];
      // The top bit flags subsample encryption and the low 7 bits give the IV length. For example,
      // 0x88 means subsamples with an 8-byte IV.
      boolean subsampleEncryption = (signalByte & 0x80) != 0;
      int ivSize = signalByte & 0x7F;

      // Read the initialization vector.
      CryptoInfoHolder cryptoInfo = buffer.scratch;
      // The IV array is reused and zero-filled, so an IV shorter than 16 bytes is padded with
      // zeros rather than left with bytes from the previous sample.
      if (cryptoInfo.iv == null) {
        cryptoInfo.iv = new byte[16];
      } else {
        Arrays.fill(cryptoInfo.iv, (byte) 0);
      }
      readNode = copyToArray(readNode, offset, cryptoInfo.iv, ivSize);
      offset += ivSize;

      // Read the subsample count, if present.
      int subsampleCount;
      if (subsampleEncryption) {
        scratch.reset(2);
        readNode = copyToArray(readNode, offset, scratch.data, 2);
        offset += 2;
        // The count is an unsigned 16-bit field, in the range 0 to 65535.
        subsampleCount = scratch.readUnsignedShort();
      } else {
        subsampleCount = 1;
      }

      // Write the clear and encrypted subsample sizes.
      int[] clearDataSizes = cryptoInfo.numBytesOfClearData;
      // Existing arrays are kept when they are long enough and may be longer than subsampleCount.
      // Only numSubSamples entries are meaningful.
      if (clearDataSizes == null || clearDataSizes.length < subsampleCount) {
        clearDataSizes = new int[subsampleCount];
      }
      int[] encryptedDataSizes = cryptoInfo.numBytesOfEncryptedData;
      if (encryptedDataSizes == null || encryptedDataSizes.length < subsampleCount) {
        encryptedDataSizes = new int[subsampleCount];
      }
      if (subsampleEncryption) {
        // Each entry is 6 bytes: a 2-byte clear size, then a 4-byte encrypted size. For example, 3
        // subsamples take 18 bytes.
        int subsampleDataLength = 6 * subsampleCount;
        scratch.reset(subsampleDataLength);
        readNode = copyToArray(readNode, offset, scratch.data, subsampleDataLength);
        offset += subsampleDataLength;
        scratch.setPosition(0);
        for (int i = 0; i < subsampleCount; i++) {
          clearDataSizes[i] = scratch.readUnsignedShort();
          encryptedDataSizes[i] = scratch.readInt();
        }
      } else {
        clearDataSizes[0] = 0;
        // Without subsamples, everything after the header is encrypted. For example, with a size
        // of 100 and a 9-byte header (1 signal byte plus an 8-byte IV), 91 bytes are encrypted.
        encryptedDataSizes[0] = sampleInfo.size - (int) (offset - sampleInfo.offset);
      }

      // Populate the cryptoInfo.
      TrackOutput.CryptoData cryptoData = sampleInfo.cryptoData;
      byte[] encryptionKey = cryptoData.encryptionKey;
      byte[] iv = cryptoInfo.iv;
      int cryptoMode = cryptoData.cryptoMode;
      int encryptedBlocks = cryptoData.encryptedBlocks;
      int clearBlocks = cryptoData.clearBlocks;
      cryptoInfo.numSubSamples = subsampleCount;
      cryptoInfo.numBytesOfClearData = clearDataSizes;
      cryptoInfo.numBytesOfEncryptedData = encryptedDataSizes;
      cryptoInfo.key = encryptionKey;
      cryptoInfo.iv = iv;
      cryptoInfo.mode = cryptoMode;
      cryptoInfo.encryptedBlocks = encryptedBlocks;
      cryptoInfo.clearBlocks = clearBlocks;
      // The framework CryptoInfo shares the same arrays as the holder, so later reuse of those
      // arrays affects both.
      MediaCodec.CryptoInfo frameworkCryptoInfo = cryptoInfo.cryptoInfo;
      frameworkCryptoInfo.numSubSamples = subsampleCount;
      frameworkCryptoInfo.numBytesOfClearData = clearDataSizes;
      frameworkCryptoInfo.numBytesOfEncryptedData = encryptedDataSizes;
      frameworkCryptoInfo.key = encryptionKey;
      frameworkCryptoInfo.iv = iv;
      frameworkCryptoInfo.mode = cryptoMode;
      // Encryption patterns are applied only on API 24 and above.
      if (TaskUtils.SDK_INT >= 24) {
        CryptoInfoHolder.PatternHolder patternHolder = cryptoInfo.patternHolder;
        Objects.requireNonNull(patternHolder);
        CryptoInfoHolder.PatternHolder.setPattern(patternHolder, encryptedBlocks, clearBlocks);
      }

      // Adjust the offset and size to take into account the bytes read.
      int bytesRead = (int) (offset - sampleInfo.offset);
      sampleInfo.offset += bytesRead;
      sampleInfo.size -= bytesRead;
    }

    long offset;
    ByteBuffer output;
    // Layout: a 4-byte size, then that many supplemental bytes into dataBuffer, with the rest of
    // the sample going to sideBuffer.
    if (buffer.hasFlagBit28()) {
      // Read the supplemental data size.
      scratch.reset(4);
      readNode = copyToArray(readNode, sampleInfo.offset, scratch.data, 4);
      int supplementalDataSize = scratch.readInt();
      sampleInfo.offset += 4;
      sampleInfo.size -= 4;

      // Write the supplemental data.
      buffer.ensureCapacity(supplementalDataSize);
      offset = sampleInfo.offset;
      output = buffer.dataBuffer;
      readNode = copyTo(readNode, offset, output, supplementalDataSize);
      sampleInfo.offset += supplementalDataSize;
      sampleInfo.size -= supplementalDataSize;

      // Write the remaining data as sample data.
      if (buffer.sideBuffer != null && buffer.sideBuffer.capacity() >= sampleInfo.size) {
        ((Buffer) buffer.sideBuffer).clear();
      } else {
        // Reallocated only when missing or too small; otherwise it is cleared and reused.
        buffer.sideBuffer = ByteBuffer.allocate(sampleInfo.size);
      }
      offset = sampleInfo.offset;
      output = buffer.sideBuffer;
    } else {
      buffer.ensureCapacity(sampleInfo.size);
      offset = sampleInfo.offset;
      output = buffer.dataBuffer;
    }
    return copyTo(readNode, offset, output, sampleInfo.size);
  }

  /**
   * Copies data into the {@code target} buffer from the linked list starting at {@code readNode}.
   *
   * @param readNode The first node to read from.
   * @param offset The absolute offset to read from.
   * @param target The buffer to write into.
   * @param length The length to be copied.
   * @return The first node that still has outstanding data to be read.
   */
  public static BufferNode copyTo(
      BufferNode readNode, long offset, ByteBuffer target, int length) {
    BufferNode currentNode = readNode;
    // Skips nodes ending at or before offset. The list must reach offset, or currentNode becomes
    // null.
    while (offset >= currentNode.endOffset) {
      currentNode = currentNode.next;
    }
    while (length > 0) {
      // Copies no further than the end of the current node. For example, with the node ending at
      // 1000, offset 990 and length 30, 10 bytes come from this node and 20 from the next.
      int bytesToCopy = Math.min(length, (int) (currentNode.endOffset - offset));
      target.put(
          currentNode.data.data, currentNode.toBufferOffset(offset), bytesToCopy);
      length -= bytesToCopy;
      offset += bytesToCopy;
      // Advances only when the node is fully consumed, so the returned node holds the next unread
      // byte.
      if (offset == currentNode.endOffset) {
        currentNode = currentNode.next;
      }
    }
    return currentNode;
  }

  /**
   * Copies data into the {@code target} array from the linked list starting at {@code readNode}.
   *
   * @param readNode The first node to read from.
   * @param offset The absolute offset to read from.
   * @param target The array to write into.
   * @param length The length to be copied.
   * @return The first node that still has outstanding data to be read.
   */
  public static BufferNode copyToArray(
      BufferNode readNode, long offset, byte[] target, int length) {
    BufferNode currentNode = readNode;
    while (offset >= currentNode.endOffset) {
      currentNode = currentNode.next;
    }
    int remaining = length;
    while (remaining > 0) {
      int toCopy = Math.min(remaining, (int) (currentNode.endOffset - offset));
      // The destination index is the number of bytes already copied.
      System.arraycopy(
          currentNode.data.data,
          currentNode.toBufferOffset(offset),
          target,
          length - remaining,
          toCopy);
      remaining -= toCopy;
      offset += toCopy;
      if (offset == currentNode.endOffset) {
        currentNode = currentNode.next;
      }
    }
    return currentNode;
  }

  /**
   * Returns the allocations of the nodes starting at {@code readNode} to the pool.
   *
   * @param readNode The first node to be discarded.
   */
  public final void release(BufferNode readNode) {
    // A node without a segment was never allocated, so there is nothing to return.
    if (readNode.data == null) {
      // Nothing to discard.
      return;
    }

    // Release the node's data.
    BufferPool pool = (BufferPool) allocator;
    synchronized (pool) {
      BufferNode currentNode = readNode;
      while (currentNode != null) {
        Allocation[] segments = pool.segments;
        // Pushes the segment onto the pool's free stack; pool.offset counts segments handed out.
        int index = pool.limit++;
        Allocation data = currentNode.data;
        Objects.requireNonNull(data);
        segments[index] = data;
        pool.offset--;
        currentNode = currentNode.next;
        // Stops at the trailing node without a segment, which ensureCapacity created ahead of the
        // write node.
        if (currentNode != null && currentNode.data == null) {
          // Don't return unused nodes to the allocator.
          currentNode = null;
        }
      }
      // Wakes threads waiting on the pool for a free segment.
      pool.notifyAll();
    }

    // Reset the node so it can be reused.
    readNode.data = null;
    readNode.next = null;
  }

  /**
   * Advances the write position to provide space for new writes.
   *
   * <p>Calling this method will allocate new nodes as necessary so that the write node has an
   * allocation ready to be filled.
   *
   * @param length Requested length of the next write.
   * @return The length until the end of the allocation, up to and including the requested length.
   */
  public final int ensureCapacity(int length) {
    // Allocates only when the write node has no segment yet; otherwise it just reports the space
    // left.
    if (writeNode.data == null) {
      BufferPool pool = (BufferPool) allocator;
      Allocation allocation;
      synchronized (pool) {
        pool.offset++;
        int limit = pool.limit;
        // Reuses the most recently returned segment first.
        if (limit > 0) {
          Allocation[] allocationArray = pool.segments;
          int lastIndex = --pool.limit;
          allocation = allocationArray[lastIndex];
          Objects.requireNonNull(allocation);
          // Clears the popped slot so the stack holds no stale reference.
          pool.segments[pool.limit] = null;
        } else {
          allocation = new Allocation(new byte[pool.segmentSize], 0);
          int offset = pool.offset;
          Allocation[] allocationArray = pool.segments;
          // Doubles the stack when more segments are out than it can hold, so every one can later
          // be pushed back.
          if (offset > allocationArray.length) {
            pool.segments = Arrays.copyOf(allocationArray, allocationArray.length * 2);
          }
        }
      }
      writeNode.data = allocation;
      // Always keeps an empty successor node that starts where this one ends.
      writeNode.next = new BufferNode(writeNode.endOffset, allocationSize);
    }
    // Bytes from readPosition to the end of the write node, capped at length.
    return Math.min(length, (int) (writeNode.endOffset - readPosition));
  }

  /**
   * Discards whole allocations from the head of the queue that end at or before the given
   * position.
   *
   * @param discardToPosition The absolute position to discard to. Data after this position is
   *     retained.
   */
  public final void trimToPosition(long discardToPosition) {
    // -1 means there is nothing to discard.
    if (discardToPosition == -1) {
      return;
    }
    // Discards a whole segment once the position reaches its end; a partly discarded segment
    // stays.
    while (discardToPosition >= head.endOffset) {
      // Discard an entire allocation and move the head to the next.
      SegmentAllocator allocator = this.allocator;
      Allocation data = head.data;
      BufferPool pool = (BufferPool) allocator;
      synchronized (pool) {
        pool.segments[pool.limit++] = data;
        pool.offset--;
        pool.notifyAll();
      }
      head.data = null;
      BufferNode temp = head;
      head = head.next;
      temp.next = null;
    }
    // Keeps tail from pointing at a node that is no longer in the list.
    if (tail.startOffset < head.startOffset) {
      tail = head;
    }
  }

  /**
   * Covers absolute positions [startOffset, endOffset). data stays null until a segment is
   * attached.
   */
  public static final class BufferNode {
    public long startOffset;
    public  long endOffset;
    public  Allocation data;
    /**
     * The next {@link BufferNode} in the chain, or {@code null} if this is the last node.
     */
    public BufferNode next;

    public BufferNode(long startOffset, int allocationLength) {
      Checks.checkState(data == null);
      this.startOffset = startOffset;
      this.endOffset = startOffset + allocationLength;
    }

    /**
     * Returns the offset into the allocation's array that corresponds to a given
     * {@code absolutePosition} in the stream.
     *
     * @param absolutePosition The absolute position in the stream.
     * @return The corresponding offset into the allocation's array.
     */
    public final int toBufferOffset(long absolutePosition) {
      // Example: with startOffset 4096, a position of 4100 and data.offset 0, the array index is
      // 4.
      return (int) (absolutePosition - startOffset) + data.offset;
    }
  }
}
