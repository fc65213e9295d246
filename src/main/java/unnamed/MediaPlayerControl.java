package unnamed;

import java.io.IOException;

public interface MediaPlayerControl {

  /**
   * canSeek and read both use the ExtractorInput and can fail with IOException.
   */
  boolean canSeek(ExtractorInput input) throws IOException;

  /** Sets the output handler. */
  void setListener(ActionHandler output);

  void seek(long position, long timeUs);

  /**
   * Releases any held resources.
   */
  void release();

  MediaPlayerControl copy();

  /**
   * Reads from {@code input}.
   *
   * @return the result code of the read.
   */
  int read(ExtractorInput input, DeltaCounter seekPosition) throws IOException;

}
