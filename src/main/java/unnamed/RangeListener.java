/*
 * Receives two ints each time a range changes.
 */
package unnamed;

public interface RangeListener {
    void onRangeChanged(int i, int i2);
}
