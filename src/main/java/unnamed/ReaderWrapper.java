package unnamed;

/**
 * Node that wraps an extractor chain node, handing it to ConstantNode unchanged.
 */
public final class ReaderWrapper extends ConstantNode {

  public ReaderWrapper(ChainNode extractor) {
    super(extractor);
  }

}
