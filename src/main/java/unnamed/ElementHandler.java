package unnamed;

/** Receives the elements that EbmlExtractor reads; EbmlExtractor calls none of its methods yet. */
public interface ElementHandler {
}
