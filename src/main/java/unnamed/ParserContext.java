package unnamed;

/**
 * Context handed to a SegmentParser.
 */
public class ParserContext {}
