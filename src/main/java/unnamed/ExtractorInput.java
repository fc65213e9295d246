package unnamed;

import java.io.IOException;

/** Input that can be read, skipped and peeked ahead of the read position. */
public interface ExtractorInput extends androidx.media3.common.DataReader {

  /** Returns the current read position. */
  long getPosition();

  /** Returns the current peek position. */
  long getPeekPosition();

  /** Returns the length of the input. */
  long getLength();

  /**
   * Reads advance the read position and reset any peek position that was ahead of it.
   */
  void readFully(byte[] target, int offset, int length) throws IOException;

  boolean readFullyOrEnd(byte[] target, int offset, int length, boolean allowEndOfInput)
      throws IOException;

  @Override
  int read(byte[] target, int offset, int length) throws IOException;

  /**
   * Peeks advance only the peek position. The read position stays until read, skip or skipFully
   * moves it.
   */
  void peekFully(byte[] target, int offset, int length) throws IOException;

  boolean peekFullyOrEnd(byte[] target, int offset, int length, boolean allowEndOfInput)
      throws IOException;

  /** Peeks up to {@code length} bytes; returns the number of bytes peeked, or -1 at the end. */
  int peek(byte[] target, int offset, int length) throws IOException;

  boolean advancePeekPosition(int length, boolean allowEndOfInput) throws IOException;

  /**
   * Moves the peek position without copying bytes. BinarySearchSeeker uses it to return to a
   * candidate frame after a reset.
   */
  void advancePeekPosition(int length) throws IOException;

  /** Resets the peek position to the current read position. */
  void resetPeekPosition();

  int skip(int length) throws IOException;

  void skipFully(int length) throws IOException;
}
