/*
 * Visits cache items one by one and records in selected either an exact match of the target's
 * position, scale and key, or, outside strict mode, a fixed open item whose bounds' bottom-right
 * corner lies within tolerance of the target.
 */
package unnamed;

import java.util.Objects;

public final class BoundedCandidateFilter extends Policy.ItemVisitor {
    public int visitedCount = 0;
    public final int limit;
    public CacheItem selected;
    public final boolean strictMode;
    public final CacheItem target;
    public final int tolerance;

    @Override
    public final int visit(Object obj) {
        CacheItem cacheItem = (CacheItem) obj;
        int i = this.visitedCount;
        this.visitedCount = i + 1;
        // The post-increment means a limit of 3 lets the first three items be inspected. The
        // fourth and later calls return 1 without inspecting anything.
        if (i >= this.limit) {
            return 1;
        }
        Geometry geometry = cacheItem.geometry;
        if (geometry != null && geometry.getPath() != null) {
            if (cacheItem.x == this.target.x && cacheItem.y == this.target.y && cacheItem.scale == this.target.scale && cacheItem.key.equals(this.target.key)) {
                Objects.requireNonNull(this.target);
            } else if (this.strictMode) {
                return 0;
            } else {
                if (!cacheItem.isFixed()) {
                    return 1;
                }
                if (geometry.isClosed()) {
                    return 0;
                }
                // Example: a target at (10, 20) with tolerance 5 and bounds right 13 and bottom 20
                // gives dx 3 and dy 0, so the item is selected. A bottom of 26 gives dy 6 and
                // returns 0.
                float dx = geometry.bounds.right - this.target.x;
                float dy = geometry.bounds.bottom - this.target.y;
                if (!(dx >= 0.0f && dx <= ((float) this.tolerance) && dy >= 0.0f && dy <= ((float) this.tolerance))) {
                    return 0;
                }
            }
            this.selected = cacheItem;
            return 1;
        }
        return 0;
    }

    public BoundedCandidateFilter(int limit2, CacheItem item, boolean z, int i) {
        this.limit = limit2;
        this.target = item;
        this.strictMode = z;
        this.tolerance = i;
    }
}
