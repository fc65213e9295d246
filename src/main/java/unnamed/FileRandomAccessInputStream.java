/*
 * Reads a zip archive that may be split across several files, as a zip4j SplitFileInputStream. The
 * constructor opens the file read-only together with the same-named split parts that
 * FilePermissions.findSameNameFiles finds. prepareExtractionForFileHeader seeks to an entry's
 * local header offset, so the reads that follow start at that entry; every read goes straight to
 * the split file.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import net.lingala.zip4j.io.inputstream.NumberedSplitRandomAccessFile;
import net.lingala.zip4j.io.inputstream.SplitFileInputStream;
import net.lingala.zip4j.model.FileHeader;

public final class FileRandomAccessInputStream extends SplitFileInputStream {
    public NumberedSplitRandomAccessFile randomAccessFile;

    public FileRandomAccessInputStream(File file) throws IOException {
        this.randomAccessFile = new NumberedSplitRandomAccessFile(file, "r", FilePermissions.findSameNameFiles(file));
    }

    @Override
    public final void prepareExtractionForFileHeader(FileHeader header) throws IOException {
        this.randomAccessFile.seek(header.getOffsetLocalHeader());
    }

    @Override
    public final void close() throws IOException {
        NumberedSplitRandomAccessFile file = this.randomAccessFile;
        if (file != null) {
            file.close();
        }
    }

    @Override
    public final int read() throws IOException {
        return this.randomAccessFile.read();
    }

    @Override
    public final int read(byte[] bArr) throws IOException {
        // Routes to the ranged read so both forms share one path.
        return read(bArr, 0, bArr.length);
    }

    @Override
    public final int read(byte[] bArr, int i, int i2) throws IOException {
        return this.randomAccessFile.read(bArr, i, i2);
    }
}
