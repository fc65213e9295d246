/*
 * For each visited cache item that is active and not closed, calls the policy's handle method, and
 * always returns 0 whatever the outcome.
 */
package unnamed;

public final class FilteredVisitor extends Policy.Rule {
    public final Policy policy;

    public FilteredVisitor(Policy policy) {
        this.policy = policy;
    }

    @Override
    public final int visit(Object obj) {
        CacheItem cacheItem = (CacheItem) obj;
        if (cacheItem.isActive() && !cacheItem.isClosed()) {
            ((CachePolicy) this.policy).handle(cacheItem);
        }
        return 0;
    }
}
