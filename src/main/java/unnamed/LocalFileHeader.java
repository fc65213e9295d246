/*
 * A ResourceEntry whose signature is set to the zip local file header.
 */
package unnamed;

import net.lingala.zip4j.headers.HeaderSignature;

public final class LocalFileHeader extends ResourceEntry {

    public LocalFileHeader() {
        setSignature(HeaderSignature.LOCAL_FILE_HEADER);
    }
}
