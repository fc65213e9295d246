/*
 * Serializable holder for two values with value-based equality, matching hashCode and a "{first,
 * second}" string form.
 */
package unnamed;

import java.io.Serializable;
import java.util.Objects;

public final class Pair2<F extends Serializable, S extends Serializable> implements Serializable {
    /**
     * Public and mutable; changing a field changes hashCode, so a pair stored in a hash-based
     * collection must not be modified.
     */
    public F first;
    public S second;

    public Pair2(F f, S s) {
        this.first = f;
        this.second = s;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires an exact class match. Fields are compared with Objects.equals, so two null
        // fields count as equal.
        if (obj == null || Pair2.class != obj.getClass()) {
            return false;
        }
        Pair2 pair = (Pair2) obj;
        return Objects.equals(this.first, pair.first) && Objects.equals(this.second, pair.second);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.first, this.second);
    }

    @Override
    public final String toString() {
        // Null fields print as "null", e.g. {null, 3}.
        StringBuilder sb = new StringBuilder(100);
        sb.append('{');
        sb.append(this.first);
        sb.append(", ");
        sb.append(this.second);
        sb.append('}');
        return sb.toString();
    }
}
