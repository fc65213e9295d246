package unnamed;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Object identified by its equals/hashCode that can write its identifying data into a {@link MessageDigest}.
 */
public interface MapperSpec {
    /**
     * Interface fields are implicitly public static final, so this charset is shared by all
     * implementations.
     */
    Charset UTF8 = Charset.forName("UTF-8");

    @Override
    boolean equals(Object o);

    @Override
    int hashCode();

    /**
     * Writes this object's identifying data into the given digest.
     */
    void updateDiskCacheKey(MessageDigest md);
}
