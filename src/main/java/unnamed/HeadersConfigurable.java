/*
 * Adds to DataSource.Factory a withHeaders method taking a string map.
 */
package unnamed;

import java.util.Map;

public interface HeadersConfigurable extends DataSource.Factory {
    HeadersConfigurable withHeaders(Map<String, String> map);
}
