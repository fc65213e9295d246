/*
 * Base holding an int bit mask: addFlags ORs bits in, and hasFlags is true only when every bit of
 * its argument is set. Example: with flags 5, hasFlags(4) is true and hasFlags(6) is false.
 */
package unnamed;

public abstract class FlagSet {
    public int flags;

    public final boolean hasFlags(int i) {
        return (this.flags & i) == i;
    }

    public final boolean hasFlagBit28() {
        return hasFlags(268435456);
    }

    @Deprecated
    public final boolean hasSignBit() {
        return hasFlags(Integer.MIN_VALUE);
    }

    public final void addFlags(int i) {
        this.flags = i | this.flags;
    }
}
