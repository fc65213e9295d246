/*
 * Zip end-of-central-directory header: the constructor sets its signature, and the fields hold
 * entry counts and the central directory's offset and size.
 */
package unnamed;

import net.lingala.zip4j.headers.HeaderSignature;
import net.lingala.zip4j.model.ZipHeader;

public final class ZipEndRecord extends ZipHeader {
  public int diskEntries;

  public int totalEntries;

  public long centralDirOffset;

  public long centralDirSize;

  public ZipEndRecord() {
    setSignature(HeaderSignature.END_OF_CENTRAL_DIRECTORY);
  }

}
