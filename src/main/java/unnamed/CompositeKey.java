/*
 * Immutable-by-convention key of three strings (name, url, key) whose equality needs all three to
 * match and whose hash is the XOR of their hashes, cached in the hash field.
 */
package unnamed;

public final class CompositeKey {

    public int hash = -1;
    public String name;
    public String url;
    public String key;

    public CompositeKey(String name, String url, String key) {
        this.name = name;
        this.url = url;
        this.key = key;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof CompositeKey)) {
            return false;
        } else {
            boolean result = false;
            CompositeKey siteKey = (CompositeKey) o;
            if (this.name.equals(siteKey.name)
                    && this.url.equals(siteKey.url)
                    && this.key.equals(siteKey.key))
                result = true;

            return result;
        }
    }

    @Override
    public final int hashCode() {
        // The value -1 means not yet computed, so the XOR is worked out once and reused; fields
        // are public, so changing one after hashing leaves a stale hash, and a null field throws
        // here and in equals.
        if (this.hash == -1) this.hash = this.name.hashCode() ^ this.url.hashCode() ^ this.key.hashCode();
        return this.hash;
    }
}
