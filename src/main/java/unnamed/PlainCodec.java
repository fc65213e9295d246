/*
 * A stateless comparator shared through INSTANCE; a null left value throws NullPointerException,
 * because compareTo is called on it.
 */
package unnamed;

import java.util.Comparator;

/** Orders comparable values by their natural order. */
public final class PlainCodec implements Comparator<Comparable> {
    public static final PlainCodec INSTANCE = new PlainCodec();

    @Override
    public int compare(Comparable left, Comparable right) {
        return left.compareTo(right);
    }
}
