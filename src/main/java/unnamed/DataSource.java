/*
 * Readable source opened from a DataSpec, exposing its URI and response headers, reporting to
 * transfer listeners and closed after use; Factory creates instances.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public interface DataSource extends androidx.media3.common.DataReader {

    interface Factory {
        DataSource createDataSource();
    }

    void addTransferListener(TransferListener transferListener);

    void close() throws IOException;

    Map<String, List<String>> getResponseHeaders();

    Uri getUri();

    long open(DataSpec dataSpec) throws IOException;
}
