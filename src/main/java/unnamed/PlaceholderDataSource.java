/*
 * Data source that can never be opened: open throws IOException and read throws
 * UnsupportedOperationException. The other methods do nothing or return null or an empty header
 * map.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

public final class PlaceholderDataSource implements DataSource {
    /**
     * Holds no state, so a single shared instance serves every caller.
     */
    public static final PlaceholderDataSource INSTANCE = new PlaceholderDataSource();

    @Override
    public final void addTransferListener(TransferListener listener) {
    }

    @Override
    public final void close() {
    }

    @Override
    public final Uri getUri() {
        return null;
    }

    @Override
    public final Map getResponseHeaders() {
        return Collections.emptyMap();
    }

    @Override
    public final long open(DataSpec dataSpec) throws IOException {
        throw new IOException("PlaceholderDataSource cannot be opened");
    }

    @Override
    public final int read(byte[] bArr, int i, int i2) {
        throw new UnsupportedOperationException();
    }
}
