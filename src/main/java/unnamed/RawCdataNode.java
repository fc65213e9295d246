/*
 * Renders its text as a CDATA section, with the node named "#cdata". helper writes the opening
 * marker followed by socket(), and loader writes the closing marker, so the output is complete
 * only when both run, helper first.
 */
package unnamed;

import java.io.IOException;

public final class RawCdataNode extends TextLeafNode {
    @Override
    public final void helper(Appendable appendable, int depth, Renderer.RenderContext context) throws IOException {
        appendable.append("<![CDATA[").append(socket());
    }

    @Override
    public final RawCdataNode clone() {
        return (RawCdataNode) super.clone();
    }

    public RawCdataNode(String str) {
        super(str);
    }

    @Override
    public final void loader(Appendable appendable, int depth, Renderer.RenderContext context) {
        try {
            appendable.append("]]>");
        } catch (IOException e) {
            // loader declares no checked exception, so an IOException is wrapped in an unchecked
            // one.
            throw new WrappedIoException(e);
        }
    }

    @Override
    public final MarkupNode copy() {
        return clone();
    }

    @Override
    public final String virtual() {
        return "#cdata";
    }
}
