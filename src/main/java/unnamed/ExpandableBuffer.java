package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Holds a {@link ByteBuffer} that is expanded (by reallocating it) if it is too small.
 */
public class ExpandableBuffer extends FlagSet {

  public final CryptoInfoHolder scratch;
  public final int allocationMode;

  public ProgramItem sink;

  public ByteBuffer dataBuffer;

  public boolean finished;

  public long timestamp;


  public ByteBuffer sideBuffer;

  public final int headroom;

  public ExpandableBuffer(int allocationMode){
    this.allocationMode = allocationMode;
    headroom = 0;
    scratch = new CryptoInfoHolder();
  }

  public void clearBuffers(){
    // Clearing resets positions and limits but leaves the bytes in place.
    flags = 0x0;
    if (dataBuffer != null) {
      dataBuffer.clear();
    }
    if (sideBuffer != null) {
      sideBuffer.clear();
    }
    finished = false;
  }

  public final ByteBuffer allocateBuffer( int size) {
    // 1: heap buffer, 2: direct buffer, any other mode: reallocation is not allowed.
    switch (allocationMode) {
      case 2:
        return ByteBuffer.allocateDirect(size);
      case 1:
        return ByteBuffer.allocate(size);
      default:
        // Any mode other than 1 or 2 fails instead of growing, reporting the current capacity (0
        // when no buffer exists) against the requested size.
        int capacity = dataBuffer == null ? 0 : dataBuffer.capacity();
        throw new BufferTooSmallException(capacity, size);
    }
  }

  /**
   * Ensures {@link #dataBuffer} is sufficiently large to accommodate an additional {@code length}
   * bytes, replacing it with a larger buffer if necessary. Data up to the current position is
   * copied to the replacement buffer.
   *
   * @param length The length of the data that the buffer must be able to accommodate.
   */
  public final void ensureCapacity( int length) {
    // Space is reserved past the current write position, e.g. position 100 and length 50 need
    // capacity 150. Headroom is always 0 here, so it adds nothing.
    int requiredCapacity = dataBuffer == null ? length + headroom : dataBuffer.position() + length + headroom;
    if (dataBuffer == null) {
      dataBuffer = allocateBuffer(requiredCapacity);
      return;
    }
    ByteBuffer oldBuffer = this.dataBuffer;
    int oldBufferPosition = oldBuffer.position();
    int oldCapacity = oldBuffer.capacity();
    if (oldCapacity < requiredCapacity) {
      ByteBuffer newBuffer = allocateBuffer(requiredCapacity);
      // Carry the byte order over, or multi-byte reads and writes on the replacement would use the
      // default big-endian order.
      newBuffer.order(oldBuffer.order());
      if (oldBufferPosition > 0) {
        // Flipping sets the limit to the old position, so only written bytes are copied. The new
        // buffer's position then equals the old one, and later writes continue after the copied
        // data.
        oldBuffer.flip();
        newBuffer.put(oldBuffer);
      }
      this.dataBuffer = newBuffer;
    } else {
      this.dataBuffer = oldBuffer;
    }
  }

  /** Flips {@link #dataBuffer} and {@link #sideBuffer}. */
  public final void flip(){
    if (dataBuffer != null) {
      dataBuffer.flip();
    }
    if (sideBuffer != null) {
      sideBuffer.flip();
    }
  }

  /** Returns whether flag {@code 0x40000000} is set. */
  public final boolean isAtMaxCapacity() {
    return hasFlags(0x40000000);
  }

  public static final class BufferTooSmallException extends IllegalStateException {
    public BufferTooSmallException(int currentCapacity, int requiredCapacity) {
      super("Buffer too small (" + currentCapacity + " < " + requiredCapacity + ")");
    }
  }

  static {
    androidx.media3.common.MediaLibraryInfo.registerModule("media3.decoder");
  }
}
