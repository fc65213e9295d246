/*
 * Immutable pair of indices. equals is not overridden, so two filters naming the same item are
 * still different objects.
 */
package unnamed;

/**
 * Names one item of a playlist: the group (such as variants or renditions) and the item's index
 * in it. Lists of these select the items to keep.
 */
public final class ItemFilter {
    public final int groupIndex;
    public final int itemIndex;

    public ItemFilter(int groupIndex, int itemIndex) {
        this.groupIndex = groupIndex;
        this.itemIndex = itemIndex;
    }
}
