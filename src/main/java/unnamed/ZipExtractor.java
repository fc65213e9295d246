package unnamed;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

/**
 * ZIP 解压，.zip.001 分卷使用单独的数据源。
 */
public final class ZipExtractor extends ExtractorBase {
  /** ZIP 参数：附带密码。 */
  public static final class ZipSourceArgs extends BaseEntity {
    public final String password;
    public ZipSourceArgs(String p, BufferConfig pi) { super(pi); password = p; }
  }

  public final char[] password;
  public ArchiveSource source;

  public ZipExtractor(Task t, char[] pw, Checks a, ExtractJob.Callbacks c) {
    super(t, a, c);
    password = pw;
  }

  @Override
  public final void extract(Object sa, ProgressTracker y) throws IOException {
    var args = (ZipSourceArgs) sa;
    // Closing the stream does not close the source, so the finally block below closes it.
    try (ZipEntryStream zis = openStream((BufferConfig) args.pool)) {
      for (ArchiveEntry e : (List<ArchiveEntry>) task.request.items) {
        // Entries under __MACOSX are skipped, but their size still counts so progress reaches the
        // total.
        if (e.name.startsWith("__MACOSX")) {
          y.addBytes(e.size);
        } else {
          source.selectEntry(e);
          byte[] buffer = new byte[((BufferConfig) args.pool).bufferSize];
          copyEntry(zis, e, args.password, y, buffer);
          Objects.requireNonNull(monitor);
        }
      }
    } finally {
      // The source stays null if openStream throws before assigning it.
      if (source != null) source.close();
    }
  }

  public final ZipEntryStream openStream(BufferConfig pi) throws IOException {
    // Names ending ".zip.001" use numbered parts; anything else is split by partSize and
    // partCount.
    source = task.archiveFile.getName().endsWith(".zip.001")
        ? new NumberedSplitSource(task.archiveFile)
        : new SplitArchiveSource(task.archiveFile, task.partSize, task.options.partCount);

    // A null or empty item list leaves no entry selected before the stream opens.
    var e = task.request != null && task.request.items != null && !((List<?>) task.request.items).isEmpty()
        ? (ArchiveEntry) ((List<?>) task.request.items).get(0)
        : null;
    if (e != null) source.selectEntry(e);
    return new ZipEntryStream(source, password, pi);
  }
}
