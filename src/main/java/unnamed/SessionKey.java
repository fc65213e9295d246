/*
 * Identifies an item by its key string and position, taken from a QuickItem and an index. Equality
 * and hashing use only these two, so parent, the layout of the item's parent or null, does not
 * affect matching.
 */
package unnamed;

public final class SessionKey {
    public final String key;
    public final PosterLayout parent;
    public final int position;

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionKey)) {
            return false;
        }
        SessionKey sessionKey = (SessionKey) obj;
        // key must be non-null, since equals and hashCode call methods on it.
        return !this.key.equals(sessionKey.key) || this.position != sessionKey.position ? false : z;
    }

    @Override
    public final int hashCode() {
        // Example: key hash 10 and position 3 give 10 * 31 + 3 = 313.
        return (this.key.hashCode() * 31) + this.position;
    }

    public SessionKey(QuickItem parent, int i) {
        this.key = parent.getKey();
        this.parent = parent.getParent() != null ? parent.getParent().getLayout() : null;
        this.position = i;
    }
}
