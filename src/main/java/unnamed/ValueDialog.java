/*
 * Holds the owner that receives the slider's value, set once in the constructor and never
 * replaced.
 */
package unnamed;

/** A one-slider dialog whose slider value (SliderAdapter kind 1) is set on its owner. */
public final class ValueDialog {
    /** Takes the slider's value as a whole number. */
    public interface Owner {
        void setValue(int value);
    }

    public final Owner owner;

    public ValueDialog(Owner owner) {
        this.owner = owner;
    }
}
