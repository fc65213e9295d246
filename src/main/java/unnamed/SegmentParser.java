/*
 * A single-method callback that receives a ParserContext and returns nothing.
 */
package unnamed;

public interface SegmentParser {
    void parser(ParserContext context);
}
