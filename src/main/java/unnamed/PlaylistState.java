/*
 * Holds a list of Block items, copied through ResultCollector.copyOf, and a long position, and
 * writes both to a Bundle under keys from TaskUtils.keyFor. Saving keeps only the blocks whose
 * attachment is null, in their original order.
 */
package unnamed;

import android.os.Bundle;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public final class PlaylistState implements BundleRestorable {

    public static final String KEY_ITEMS = TaskUtils.keyFor(0);
    public static final String KEY_POSITION = TaskUtils.keyFor(1);

    /** The empty state. */
    public static final PlaylistState EMPTY = new PlaylistState(EmptyData.EMPTY, 0);

    public final ResultCollector<Block> items;
    public final long position;
    public PlaylistState(List<Block> items, long position) {
        this.items = ResultCollector.copyOf(items);
        this.position = position;
    }

    @Override
    public final Bundle saveState() {
        Bundle bundle = new Bundle();
        // The kept array starts with four slots and grows through
        // ImmutableCollection.Builder.expandedCapacity, e.g. the fifth kept block grows it from 4
        // to 7.
        NullChecks.checkNonnegative(4, "initialCapacity");
        Object[] kept = new Object[4];
        int count = 0;
        for(int i = 0; i< items.size(); i++){
            if(items.get(i).attachment==null){
                Block block = items.get(i);
                Objects.requireNonNull(block);
                int newCount = count + 1;
                if (kept.length < newCount) {
                    kept = Arrays.copyOf(kept, ImmutableCollection.Builder.expandedCapacity(kept.length, newCount));
                }
                kept[count] = block;
                count = newCount;
            }
        }

        // Only the first count slots of kept are wrapped, so unused trailing slots never reach the
        // bundle.
        bundle.putParcelableArrayList(KEY_ITEMS, ParcelableUtils.toBundles(ResultCollector.fromArray(kept, count)));
        bundle.putLong(KEY_POSITION, position);
        return bundle;
    }

}
