/*
 * An immutable bundle: all five ints are final and set only by the protected constructor, which
 * subclasses call; nothing here gives the fields a meaning.
 */
package unnamed;

/**
 * Five int fields, with a sixth in SixFieldSet.
 */
public abstract class FieldSet {
    public final int first;
    public final int second;
    public final int third;
    public final int fourth;
    public final int fifth;

    protected FieldSet(int first, int second, int third, int fourth, int fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }
}
