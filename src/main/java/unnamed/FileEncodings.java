/*
 * Shared constants for the platform path separator and UTF-8, which also serves as the default
 * charset.
 */
package unnamed;

import java.io.File;
import java.nio.charset.Charset;

public final class FileEncodings {
    public static final String SEPARATOR = File.separator;
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public static final Charset defaultCharset = UTF_8;
}
