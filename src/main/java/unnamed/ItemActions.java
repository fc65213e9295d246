package unnamed;

/** The simple home's video items: Listener hears a click or a long click on one. */
public final class ItemActions {
    public interface Listener {
        void onItemClick(QuickItem item);

        boolean onItemLongClick(QuickItem item);
    }
}
