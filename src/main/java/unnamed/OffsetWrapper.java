/*
 * Wraps another EmptyOptions shape and delegates to it, pulling the right end of each edge path in
 * by a fixed offset. Example: offset 4 turns the span 0..100 into 0..96.
 */
package unnamed;

public final class OffsetWrapper extends EmptyOptions {
    public OffsetWrapper(EmptyOptions shape, float yOffset) {
        this.inheritsTooltip = shape;
        this.offset = yOffset;
    }

    public final EmptyOptions inheritsTooltip;
    public final float offset;

    @Override
    public final boolean forceIntersection() {
        return this.inheritsTooltip.forceIntersection();
    }

    @Override
    public final void getEdgePath(float left, float right, float edgeOffset, PathBuilder pathRel) {
        this.inheritsTooltip.getEdgePath(left, right - this.offset, edgeOffset, pathRel);
    }
}
