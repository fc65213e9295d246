/*
 * Holds a single non-null File as a resource that reports a size of 1, the file's runtime class as
 * its resource class, and nothing to free on recycle.
 */
package unnamed;

import java.io.File;
import java.util.Objects;

public final class FileDataFetcher implements Resource {
  public FileDataFetcher(File buffer) {
    Object checked = Objects.requireNonNull(buffer, "Argument must not be null");
    this.file = checked;
  }

  @Override
  public final void recycle() {
  }

  @Override
  public final Class getResourceClass() {
    return this.file.getClass();
  }

  @Override
  public final int getSize() {
    return 1;
  }

  @Override
  public final Object get() {
    return this.file;
  }

  public final Object file;
}
