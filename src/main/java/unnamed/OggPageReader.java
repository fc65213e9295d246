package unnamed;

import java.io.IOException;

/** Reads and peeks Ogg pages. */
public final class OggPageReader {

  public final int[] segmentTable;
  public final ByteBufferReader buffer;

  public int headerType;
  public int bodyLength;
  public int segmentCount;
  public int pageLength;
  public long granulePosition;


  public OggPageReader() {
    segmentTable = new int[255];
    buffer = new ByteBufferReader(255);
  }

  public final void reset() {
    headerType = 0;
    granulePosition = 0;
    segmentCount = 0;
    pageLength = 0;
    bodyLength = 0;
  }

  /**
   * Peeks an Ogg page header from {@code input} and stores its fields and segment table in this
   * reader.
   *
   * @param input The {@link ExtractorInput} to read from.
   * @param quiet Whether to return false silently.
   * @return Whether a page header with a valid capture pattern was peeked.
   * @throws IOException If reading fails, or if the stream revision is unsupported and
   *     {@code quiet} is false.
   */
  public final boolean readPageHeader(ExtractorInput input, boolean quiet)
          throws IOException{
    reset();
    buffer.reset(27);
    if (!NullChecks.tryPeekFully(input, buffer.data, 27, quiet)
            || buffer.readUnsignedInt() != 0x4f676753) {
      return false;
    }
    int revision = buffer.readUnsignedByte();
    if (revision != 0) {
      if (quiet) {
        return false;
      }
      throw BaseException.create("unsupported bit stream revision");
    }
    headerType = buffer.readUnsignedByte();
    granulePosition = buffer.readLittleEndianLong();
    buffer.skipBytes(4);
    buffer.skipBytes(4);
    buffer.skipBytes(4);
    segmentCount = buffer.readUnsignedByte();
    pageLength = 27 + segmentCount;
    buffer.reset(segmentCount);
    if (!NullChecks.tryPeekFully(input, buffer.data, segmentCount, quiet)) {
      return false;
    }
    for (int i = 0; i < segmentCount; i++) {
      segmentTable[i] = buffer.readUnsignedByte();
      bodyLength += segmentTable[i];
    }
    return true;
  }

  /**
   * Searches for the next capture pattern before {@code limit}, returning true with the peek
   * position reset if one is found, else skipping to the limit or the end of the input and
   * returning false.
   *
   * @param extractorInput The input to search.
   * @param limit The limit offset, or -1 for no limit.
   * @return Whether a pattern was found.
   * @throws IOException If an error occurred searching the data.
   */
  public final boolean findPage(ExtractorInput extractorInput, long limit)
          throws IOException{
    Assertions.checkArgument(extractorInput.getPosition() == extractorInput.getPeekPosition());
    buffer.reset(4);

    while ((limit == -1L || extractorInput.getPosition() + 4 < limit) && NullChecks.tryPeekFully(extractorInput,
            buffer.data, 4, true)) {
      buffer.setPosition(0);
      if (buffer.readUnsignedInt() == 0x4f676753) {
        extractorInput.resetPeekPosition();
        return true;
      }
      extractorInput.skipFully(1);
    }
    // Not found.
    while ((limit == -1L || extractorInput.getPosition() < limit)
            && extractorInput.skip(1) != -1) {
      // Do nothing.
    }
    return false;
  }

}
