/*
 * Bundles a list view and a row index into separate Binding and Item holders, both fixed at
 * construction, so a runnable can later scroll that list to that row.
 */
package unnamed;

import android.view.View;

/** Scrolls a list to an item's row: SwitchRunnable kind 28 moves binding.list to item.index. */
public final class ListScroller {
    public final Binding binding;
    public final Item item;

    public ListScroller(View list, int index) {
        this.binding = new Binding(list);
        this.item = new Item(index);
    }

    public static final class Binding {
        public final View list;

        public Binding(View list) {
            this.list = list;
        }
    }

    public static final class Item {
        public final int index;

        public Item(int index) {
            this.index = index;
        }
    }
}
