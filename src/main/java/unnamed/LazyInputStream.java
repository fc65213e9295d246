/*
 * Adapts a media3 DataSource to an InputStream. The source is opened with its DataSpec on the
 * first read, not at construction, and its end-of-input marker becomes the stream's -1.
 */
package unnamed;

import androidx.media3.common.C;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;

import java.io.IOException;
import java.io.InputStream;

public final class LazyInputStream extends InputStream {

  public final DataSource source;
  public final DataSpec request;
  public final byte[] singleByte;

  public boolean closed = false;
  public boolean opened = false;

  public LazyInputStream(DataSource dataSource, DataSpec dataSpec) {
    source = dataSource;
    request = dataSpec;
    singleByte = new byte[1];
  }

  @Override
  public void close() throws IOException {

    // The flag makes repeated close calls reach the source only once, and close before any read
    // still closes the source.
    if (!closed) {
      source.close();
      closed = true;
    }
  }

  @Override
  public int read() throws IOException {
    // Goes through the one-byte buffer and masks with 0xFF, so a byte 0xFF returns 255 and is not
    // mistaken for end of stream (-1).
    return read(singleByte) != C.LENGTH_UNSET ? singleByte[0] & 0xFF : C.LENGTH_UNSET;
  }

  @Override
  public int read(byte[] buffer) throws IOException {
    return read(buffer, 0, buffer.length);
  }

  @Override
  public int read(byte[] buffer, int offset, int length) throws IOException {
    // Reading after close throws IllegalStateException.
    androidx.media3.common.util.Assertions.checkState(!closed);

    if (!opened) {
      source.open(request);
      opened = true;
    }
    int bytesRead = source.read(buffer, offset, length);
    // DataSource reports the end with C.RESULT_END_OF_INPUT, while InputStream callers expect -1.
    return bytesRead == C.RESULT_END_OF_INPUT ? C.LENGTH_UNSET : bytesRead;
  }
}
