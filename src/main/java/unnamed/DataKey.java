/*
 * Wraps one non-null object as a cache key whose equality and hash follow the object and whose
 * disk-cache digest is fed from its string form.
 */
package unnamed;

import java.security.MessageDigest;
import java.util.Objects;

/**
 * A cache key made from one object: equal objects give equal keys, and the digest takes the
 * object's string form.
 */
public final class DataKey implements MapperSpec {
    public final Object object;

    public DataKey(Object object) {
        // A null object would break equals and hashCode, so it is rejected here.
        this.object = Objects.requireNonNull(object, "Argument must not be null");
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DataKey && object.equals(((DataKey) o).object);
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest md) {
        // Two unequal objects with the same string form feed the same bytes to the digest, so
        // their disk keys match.
        md.update(object.toString().getBytes(UTF8));
    }

    @Override
    public String toString() {
        return "DataKey{object=" + object + '}';
    }
}
