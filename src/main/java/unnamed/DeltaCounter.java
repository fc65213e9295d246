/*
 * Tracks a long total. add and setValue return how far it moved, so 5 to 8 gives 3.
 */
package unnamed;

public final class DeltaCounter {

    public long add(long delta) {
        return setValue(value + delta);
    }

    public long setValue(long value) {
        long delta = value - this.value;
        this.value = value;
        return delta;
    }

    public long value;
}
