/*
 * Extracts every entry of a zip4j ZipModel into one output folder, reading through a
 * SplitFileInputStream that openStream creates and stores in source. executeTask opens the stream
 * and moves source to each entry's header before extractFile. It closes source at the end. Entries
 * under __MACOSX are counted as done but not written. calculateTotalWork sums the same
 * uncompressed sizes, so progress can reach the total.
 */
package unnamed;

import java.io.IOException;
import java.util.List;
import java.util.Objects;
import net.lingala.zip4j.io.inputstream.SplitFileInputStream;
import net.lingala.zip4j.io.inputstream.ZipInputStream;
import net.lingala.zip4j.io.inputstream.ZipStandardSplitFileInputStream;
import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.model.UnzipParameters;
import net.lingala.zip4j.model.Zip4jConfig;
import net.lingala.zip4j.model.ZipModel;
import net.lingala.zip4j.progress.ProgressMonitor;
import net.lingala.zip4j.tasks.AbstractExtractFileTask;
import net.lingala.zip4j.tasks.AbstractZipTaskParameters;
import net.lingala.zip4j.tasks.AsyncZipTask;

/**
 * ZIP 解压，.zip.001 分卷使用单独的数据源。
 */
public final class ZipExtractor extends AbstractExtractFileTask {
  /** ZIP 参数：解压目录。 */
  public static final class ZipSourceArgs extends AbstractZipTaskParameters {
    public final String outputPath;
    public final Zip4jConfig pool;
    /**
     * pool is kept as its own field because executeTask reads its buffer size and passes it to
     * ZipInputStream.
     */
    public ZipSourceArgs(String p, Zip4jConfig pi) { super(pi); outputPath = p; pool = pi; }
  }

  public final char[] password;
  /**
   * Assigned by openStream and read by executeTask; it is null until openStream runs.
   */
  public SplitFileInputStream source;

  public ZipExtractor(ZipModel t, char[] pw, UnzipParameters a, AsyncZipTask.AsyncTaskParameters c) {
    super(t, a, c);
    password = pw;
  }

  @Override
  public final void executeTask(Object sa, ProgressMonitor y) throws IOException {
    var args = (ZipSourceArgs) sa;
    try (ZipInputStream zis = openStream(args.pool)) {
      for (FileHeader e : getZipModel().getCentralDirectory().getFileHeaders()) {
        if (e.getFileName().startsWith("__MACOSX")) {
          // Skipped entries still advance the monitor by their size, so completed work matches
          // calculateTotalWork.
          y.updateWorkCompleted(e.getUncompressedSize());
        } else {
          // One stream serves all entries, so it must be positioned at this entry's header before
          // extraction.
          source.prepareExtractionForFileHeader(e);
          // A new buffer of the configured size is allocated for each entry.
          byte[] buffer = new byte[args.pool.getBufferSize()];
          extractFile(zis, e, args.outputPath, null, y, buffer);
          // Cancellation is checked after each extracted entry, so a cancel takes effect between
          // entries.
          verifyIfTaskIsCancelled();
        }
      }
    } finally {
      // The null check covers openStream failing before source was assigned.
      if (source != null) source.close();
    }
  }

  /** Total work is every entry's uncompressed size, the same sizes executeTask counts. */
  @Override
  protected long calculateTotalWork(Object sa) {
    long total = 0;
    for (FileHeader e : getZipModel().getCentralDirectory().getFileHeaders()) total += e.getUncompressedSize();
    return total;
  }

  public final ZipInputStream openStream(Zip4jConfig pi) throws IOException {
    // Files named .zip.001 are read through FileRandomAccessInputStream. Other files use zip4j's
    // standard split reader, starting at the disk number in the end-of-central-directory record.
    source = getZipModel().getZipFile().getName().endsWith(".zip.001")
        ? new FileRandomAccessInputStream(getZipModel().getZipFile())
        : new ZipStandardSplitFileInputStream(getZipModel().getZipFile(), getZipModel().isSplitArchive(),
            getZipModel().getEndOfCentralDirectoryRecord().getNumberOfThisDisk());

    var d = getZipModel().getCentralDirectory();
    // Positions the stream at the first entry, if there is one, before ZipInputStream wraps it; a
    // missing or empty central directory skips this step.
    var e = d != null && d.getFileHeaders() != null && !d.getFileHeaders().isEmpty()
        ? d.getFileHeaders().get(0)
        : null;
    if (e != null) source.prepareExtractionForFileHeader(e);
    return new ZipInputStream(source, password, pi);
  }
}
