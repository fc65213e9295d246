/*
 * Base for holders that keep an enabled flag, a copy-on-write listener list that can be iterated
 * while it changes, and an optional callback. Subclasses define dispatch.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class ListenerHolder {
    public boolean enabled;
    public final CopyOnWriteArrayList<Listener> listeners;
    public Function0<Unit> callback;

    public ListenerHolder(boolean enabled) {
        this.enabled = enabled;
        this.listeners = new CopyOnWriteArrayList<>();
    }

    public abstract void dispatch();
}
