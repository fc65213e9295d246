package unnamed;

/** A chain of links. */
public interface Chain {
    /** One link of a chain. */
    interface Link {
    }
}
