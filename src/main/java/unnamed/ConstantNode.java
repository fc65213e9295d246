/*
 * Holds a reference to the ChainNode given at construction; the field is final and cannot be
 * changed.
 */
package unnamed;

/** A dimension node of the constraint solver, kept with the run it belongs to. */
public class ConstantNode {
    public final ChainNode run;

    public ConstantNode(ChainNode run) {
        this.run = run;
    }
}
