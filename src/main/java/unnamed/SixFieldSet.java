/*
 * Extends FieldSet with a sixth int; the first five go to FieldSet's constructor unchanged.
 */
package unnamed;

public final class SixFieldSet extends FieldSet {
    public final int sixth;

    public SixFieldSet(int first, int second, int third, int fourth, int fifth, int sixth) {
        super(first, second, third, fourth, fifth);
        this.sixth = sixth;
    }
}
