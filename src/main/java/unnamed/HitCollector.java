/*
 * A Policy that receives the items a hit test reports, one collect call per item.
 */
package unnamed;

/**
 * Takes the items that a hit test (RectHitTester) finds under a touch.
 */
public interface HitCollector extends Policy {
    void collect(BoundedItem item);
}
