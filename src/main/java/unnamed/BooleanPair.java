/*
 * Immutable holder for two boolean flags, both fixed when the object is built.
 */
package unnamed;

public final class BooleanPair {
    public final boolean flagA;
    public final boolean flagB;

    public BooleanPair(boolean flagA, boolean flagB){
        this.flagA = flagA;
        this.flagB = flagB;
    }

}
