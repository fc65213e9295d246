/*
 * Wraps an optional ValueSource and asks it for the size on every getSize call, so the size
 * follows the source rather than being cached.
 */
package unnamed;

/** A box of values of type V whose size comes from its source; without a source it is 0. */
public class ValueBox<V> {
    public final ValueSource valueSource;

    public ValueBox() {
        this(null);
    }

    public ValueBox(ValueSource valueSource) {
        this.valueSource = valueSource;
    }

    public int getSize() {
        return valueSource != null ? valueSource.getSize() : 0;
    }
}
