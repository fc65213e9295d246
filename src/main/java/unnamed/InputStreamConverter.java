/*
 * Lets the byte array loader hand out bytes as an InputStream; each convert call gives a fresh
 * stream reading from the start.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public final class InputStreamConverter implements ByteArrayLoader.ByteArrayConverter<InputStream> {
    @Override
    public final Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public final InputStream convert(byte[] bytes) {
        return new ByteArrayInputStream(bytes);
    }
}
