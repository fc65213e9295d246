package unnamed;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Holds a volatile context and a set of listeners that can be iterated while it changes.
 */
public final class ContextHolder {
	public final CopyOnWriteArraySet listeners;
	public volatile Context context;

	public ContextHolder() {
		listeners = new CopyOnWriteArraySet<>();
	}
}
