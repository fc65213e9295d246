/*
 * Keeps listeners in insertion order without duplicates; addListener returns false when the
 * listener is already registered.
 */
package unnamed;

import java.util.LinkedHashSet;

public abstract class ListenerRegistry<S> extends LazyFragment {
    public final LinkedHashSet<ValueConsumer<S>> listeners = new LinkedHashSet<>();

    public boolean addListener(ValueConsumer<S> valueConsumer) {
        return this.listeners.add(valueConsumer);
    }
}
