package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * List-backed adapter. Every change to items is followed by the matching range notification so
 * that attached views stay consistent.
 */
public final class ItemAdapter extends androidx.leanback.widget.class_ {

    public final ArrayList items = new ArrayList<>();
    public final ArrayList pending = new ArrayList<>();
    public List<?> adapterItems;

    public ItemAdapter(androidx.leanback.widget.Presenter presenter) {
        super(presenter);
    }

    public ItemAdapter(PresenterPicker callback) {
        super(callback);
    }

    public final int indexOf(Object obj) {
        return items.indexOf(obj);
    }

    public final void insertItem(int i, Object item) {
        items.add(i, item);
        // Reports one inserted item at i after the list has already changed.
        if__3(i, 1);
    }

    public final void notifyMove(int from, int to) {
        do__4.if__3(from, to);
    }

    public final boolean removeItem(Object obj) {
        int i = indexOf(obj);
        if (i >= 0) {
            items.remove(i);
            // The removal notification goes out only when the item was actually found.
            for__3(i, 1);
        }
        return i >= 0;
    }

    @Override
    public final Object do__4(int index) {
        return items.get(index);
    }

    public final void add(Object item) {
        insertItem(items.size(), item);
    }

    /**
     * Clamps count to the items available from start and returns how many were removed. Removing
     * at the same index repeatedly shifts the later items down. A start beyond size, or count
     * zero, gives 0 and no notification.
     */
    public final int removeRange(int start, int count) {
        int i = 0;
        int min = Math.min(count, items.size() - start);
        if (min <= 0) return 0;
        while (i < min) {
            items.remove(start);
            i++;
        }
        for__3(start, min);
        return min;
    }

    public final void addAllItems(int index, Collection<?> items) {
        int size = items.size();
        // An empty collection changes nothing and sends no notification.
        if (size == 0) return;
        this.items.addAll(index, items);
        if__3(index, size);
    }

    public final void replaceAll(List newItems) {
        items.clear();
        items.addAll(newItems);
        // The whole contents change at once, so a full change notification is sent rather than
        // ranges.
        do__4.do__4();
    }

    public final void clearItems() {
        int i = items.size();
        // The size is taken before clearing so the removed range can be reported.
        if (i == 0) return;
        items.clear();
        for__3(0, i);
    }

    @Override
    public final int try__2() {
        return items.size();
    }
}
