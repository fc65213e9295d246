package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

public final class PlaceholderDataSource implements jm {
    public static final PlaceholderDataSource INSTANCE = new PlaceholderDataSource();

    @Override
    public final void case__3(yw1 listener) {
    }

    @Override
    public final void close() {
    }

    @Override
    public final Uri getUri() {
        return null;
    }

    @Override
    public final Map super__2() {
        return Collections.emptyMap();
    }

    @Override
    public final long for__3(nm dataSpec) throws IOException {
        throw new IOException("PlaceholderDataSource cannot be opened");
    }

    @Override
    public final int read(byte[] bArr, int i, int i2) {
        throw new UnsupportedOperationException();
    }
}
