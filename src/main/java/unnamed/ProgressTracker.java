/*
 * Keeps a running count of downloaded bytes against a total.
 */
package unnamed;

public final class ProgressTracker {
    public long totalBytes;
    public long downloadedBytes;
    public int step = 1;

    public final void addBytes(long num) {
        downloadedBytes += num;
        // An unset or zero total skips the percentage, which avoids dividing by zero.
        if (totalBytes > 0) {
            // Percentage is computed but not reported anywhere.
            long progress = downloadedBytes * 100 / totalBytes;
        }
    }
}
