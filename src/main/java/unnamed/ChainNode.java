package unnamed;

/** A run of the constraint solver (a widget's run along one axis) that a dependency node belongs to. */
public abstract class ChainNode {
}
