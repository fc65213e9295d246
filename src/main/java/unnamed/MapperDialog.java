/*
 * Holds only the owner that receives the slider value; the value is handed on as an int through
 * Owner.mapper.
 */
package unnamed;

/** A one-slider dialog whose slider value (SliderAdapter kind 0) goes to its owner's mapper. */
public final class MapperDialog {
    /** Takes the slider's value as a whole number. */
    public interface Owner {
        void mapper(int value);
    }

    public final Owner owner;

    public MapperDialog(Owner owner) {
        this.owner = owner;
    }
}
