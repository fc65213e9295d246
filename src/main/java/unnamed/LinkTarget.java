package unnamed;

/** What a Chain.Link points at. */
public interface LinkTarget {
}
