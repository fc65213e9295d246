/*
 * Fixes a FieldSet at exactly five int values, handed to the superclass in argument order.
 */
package unnamed;

public final class FiveFieldSet extends FieldSet {
    public FiveFieldSet(int first, int second, int third, int fourth, int fifth) {
        super(first, second, third, fourth, fifth);
    }
}
