/*
 * Keeps presenters in the order they were added and looks them up by the item's exact class.
 */
package unnamed;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

import java.util.LinkedHashMap;
import java.util.Map;

/** Picks an item's presenter by the item's class; an item of another class gets the first one added. */
public final class AdapterConfig extends PresenterSelector {
    public final Map<Class<?>, Presenter> presenters = new LinkedHashMap<>();

    public final void addPresenter(Presenter presenter, Class<?> type) {
        // Adding a class again replaces its presenter but keeps its first position in the
        // LinkedHashMap.
        presenters.put(type, presenter);
    }

    @Override
    public Presenter getPresenter(Object item) {
        // The lookup is by exact class, so a subclass of a registered class falls through to the
        // default.
        Presenter presenter = item == null ? null : presenters.get(item.getClass());
        // With no presenters added, iterator().next() throws NoSuchElementException.
        return presenter != null ? presenter : presenters.values().iterator().next();
    }

    @Override
    public Presenter[] getPresenters() {
        return presenters.values().toArray(new Presenter[0]);
    }
}
