/*
 * Visitor rule that passes each visited item whose bounds overlap a box centred on a point to a
 * hit collector.
 */
package unnamed;

public final class RectHitTester extends Policy.Rule {

    public final HitShape shape;
    public final Policy listener;
    public final float x, y;

    public RectHitTester(final HitShape shape, float x, float y, Policy listener) {
        super();
        this.shape = shape;
        this.x = x;
        this.y = y;
        this.listener = listener;
    }

    @Override
    public int onVisit(Object value) {
        BoundedItem item = (BoundedItem) value;
        shape.bounds.set(item.getLeft(), item.getTop(), item.getRight(), item.getBottom());
        // The box spans x±halfWidth and y±halfHeight; for example x=10 and halfWidth=2 give 8 to
        // 12 horizontally.
        if (shape.bounds.intersect(x - shape.halfWidth, y - shape.halfHeight, x + shape.halfWidth, y + shape.halfHeight)) {
            ((HitCollector) listener).collect(item);
        }
        // Returns 0 whether or not the item was collected.
        return 0;
    }
}
