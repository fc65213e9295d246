/*
 * Holds three ints and returns the same type code from getType for every instance.
 */
package unnamed;

public final class TypedBox implements Typed {
    public final int value, value2, value3;

    public TypedBox(int i, int i2, int i3) {
        this.value = i;
        this.value2 = i2;
        this.value3 = i3;
    }

    @Override
    public final int getType() {
        return 1751742049;
    }
}
