/*
 * A renderer subtype whose loader and helper overrides write nothing, while the constructor only
 * forwards its arguments to the superclass.
 */
package unnamed;

public final class RendererImpl extends yw {
    @Override
    public final void loader(Appendable out, int depth, Renderer.RenderContext ctx) {
    }

    @Override
    public final void helper(Appendable out, int depth, Renderer.RenderContext ctx) {
    }

    public RendererImpl(ElementContext context, String str, s atts) {
        super(context, str, atts);
    }
}
