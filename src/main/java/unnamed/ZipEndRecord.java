package unnamed;

public final class ZipEndRecord extends BaseEntity {
  public int diskEntries;

  public int totalEntries;

  public long centralDirOffset;

  public long centralDirSize;

  /**
   * Every instance is tagged with the end-of-central-directory signature.
   */
  public ZipEndRecord() {
    super(null);
    this.pool = ZipSignature.END_OF_CENTRAL_DIRECTORY;
  }

}
