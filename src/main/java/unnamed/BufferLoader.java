/*
 * Collects buffered items under a shared lock: Listener.handleItem appends each item to handled
 * and wakes every thread waiting on lock, so a waiter can look at the list again. Config and
 * Settings carry the start position and ratio that decide when items are handed over. total is the
 * amount that ratio is taken of.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Buffers items ahead of playback: items are handed to its Listener (through BufferWaitCheck)
 * once their task has reached settings.ratio of total, or at once when playback starts at a
 * given position (settings.startPosition other than -1).
 */
public final class BufferLoader {
    /**
     * The monitor that guards handled and that handleItem notifies.
     */
    public final Object lock = new Object();
    public final Config config;
    public final float total;
    /** The items handled so far, in order. */
    public final List<ContainerHelper> handled = new ArrayList<>();

    public BufferLoader(Config config, float total) {
        this.config = config;
        this.total = total;
    }

    public static final class Config {
        public final Settings settings = new Settings();
    }

    public static final class Settings {
        public long startPosition = -1L;
        public float ratio;
    }

    public static final class Listener {
        public final BufferLoader outer;
        /** Once done, items are handled without waiting on the lock. */
        public volatile boolean done;

        public Listener(BufferLoader outer) {
            this.outer = outer;
        }

        public void handleItem(ContainerHelper item) {
            synchronized (outer.lock) {
                outer.handled.add(item);
                // notifyAll rather than notify, so every waiter sees the append.
                outer.lock.notifyAll();
            }
        }
    }
}
