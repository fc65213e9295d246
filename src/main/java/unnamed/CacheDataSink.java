/*
 * Writes a byte stream into a ContentCache as one or more files. open decides whether to cache at
 * all and sets the per-file cap. openNextOutputStream asks the cache for a file at the current
 * position and wraps it in one reusable buffer. write splits the input so that no file passes the
 * cap, committing and opening a new file at each boundary, and close commits the last file. Calls
 * must go open, then write, then close. While dataSpec is null, write and close do nothing.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;

public final class CacheDataSink implements ByteSink {
    private static final long DEFAULT_FRAGMENT_SIZE = 5 * 1024 * 1024;
    private static final int DEFAULT_BUFFER_SIZE = 20 * 1024;

    public final ContentCache cache;
    public final long maxFileSize;
    public final int bufferSize;
    public DataSpec dataSpec;
    public File tempFile;
    public OutputStream outputStream;
    public ResettableBufferedStream bufferStream;
    /**
     * Bytes in the current file, bytes for the whole spec, and the per-file cap, in that order.
     */
    public long outputStreamBytesWritten;
    public long dataSpecBytesWritten;
    public long underlyingBytesWritten;

    public CacheDataSink(ContentCache cache) {
        this.cache = cache;
        this.maxFileSize = DEFAULT_FRAGMENT_SIZE;
        this.bufferSize = DEFAULT_BUFFER_SIZE;
    }

    @Override
    public void open(DataSpec dataSpec) throws CacheDataSinkException {
        Objects.requireNonNull(dataSpec.key);
        // An unknown length with flag 2 set turns the sink off, so later writes and close are
        // no-ops.
        if (dataSpec.length == -1 && dataSpec.hasFlag(2)) {
            this.dataSpec = null;
            return;
        }
        this.dataSpec = dataSpec;
        // The cap is 5 MiB with flag 4, otherwise effectively unlimited. For example, 12 MiB with
        // flag 4 goes into files of 5, 5 and 2 MiB.
        this.underlyingBytesWritten = dataSpec.hasFlag(4)
                ? maxFileSize
                : Long.MAX_VALUE;
        this.dataSpecBytesWritten = 0;
        try {
            openNextOutputStream(dataSpec);
        } catch (IOException e) {
            throw new CacheDataSinkException(e);
        }
    }

    public void openNextOutputStream(DataSpec dataSpec) throws FileNotFoundException, ContentCache.StoreException {
        long length = dataSpec.length;
        // The requested size is what remains of the spec, limited by the cap, or -1 for an unknown
        // length. For example, length 12 MiB with 10 MiB written and a 5 MiB cap asks for 2 MiB.
        long maxLength =
                length != -1 ? Math.min(length - dataSpecBytesWritten, underlyingBytesWritten) : -1;
        ContentCache cache = this.cache;
        String key = dataSpec.key;
        int sdkVersion = TaskUtils.SDK_VERSION;
        // Each file starts where the previous one ended, at the spec position plus the bytes
        // already written.
        tempFile =
                cache.startWrite(key, dataSpec.position + dataSpecBytesWritten, maxLength);
        OutputStream underlyingStream = new FileOutputStream(tempFile);
        // One buffer object serves every file; resetStream points it at the new file instead of
        // allocating again.
        if (bufferSize > 0) {
            if (bufferStream == null) {
                bufferStream = new ResettableBufferedStream(underlyingStream, bufferSize);
            } else {
                bufferStream.resetStream(underlyingStream);
            }
            underlyingStream = bufferStream;
        }
        outputStream = underlyingStream;
        outputStreamBytesWritten = 0;
    }

    @Override
    public void close() throws CacheDataSinkException {
        if (dataSpec == null) {
            return;
        }
        try {
            commitFile();
        } catch (IOException e) {
            throw new CacheDataSinkException(e);
        }
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws CacheDataSinkException {
        if (dataSpec == null) {
            return;
        }
        int bytesWritten = 0;
        while (bytesWritten < length) {
            try {
                // A full file is committed and the next one opened before more bytes go out.
                if (outputStreamBytesWritten == underlyingBytesWritten) {
                    commitFile();
                    openNextOutputStream(dataSpec);
                }
                int sdkVersion = TaskUtils.SDK_VERSION;
                // The chunk is the smaller of the remaining input and the room left in the file.
                // The int cast holds because the first operand is already an int.
                int bytesToWrite =
                        (int) Math.min(length - bytesWritten, underlyingBytesWritten - outputStreamBytesWritten);
                outputStream.write(buffer, offset + bytesWritten, bytesToWrite);
                bytesWritten += bytesToWrite;
                outputStreamBytesWritten += bytesToWrite;
                dataSpecBytesWritten += bytesToWrite;
            } catch (IOException e) {
                throw new CacheDataSinkException(e);
            }
        }
    }

    /**
     * Does nothing when no file is open, so close after an empty write or a failed flush is
     * harmless.
     */
    public void commitFile() throws IOException {
        if (outputStream == null) {
            return;
        }
        // If flush throws, the finally block still closes and clears the stream, and the partial
        // file is deleted instead of committed. The exception then propagates.
        boolean success = false;
        try {
            outputStream.flush();
            success = true;
        } finally {
            TaskUtils.closeQuietly(outputStream);
            outputStream = null;
            File file = tempFile;
            tempFile = null;
            if (success) {
                cache.commitWrite(file, outputStreamBytesWritten);
            } else {
                //noinspection ResultOfMethodCallIgnored
                file.delete();
            }
        }
    }

    public static final class CacheDataSinkException extends ContentCache.StoreException {

        public CacheDataSinkException(IOException cause) {
            super(cause);
        }
    }
}
