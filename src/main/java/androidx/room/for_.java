/*
 * Tracks which tables have observers: the constructor numbers the table names in order,
 * lower-cased, and sizes the per-table counters to match. do__4 turns an observer's names into
 * those numbers, registers it once in break__2, and when any table goes from zero observers to
 * one, try__2 copies the counts into the on/off flags and sets else__2. Notification goes through
 * new_.if__3, which matches names regardless of case. try__2 locks class__2 before this__2, while
 * registration locks break__2 on its own.
 */
package androidx.room;

import java.io.Closeable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import unnamed.ObserverMap;

/**
 * Stand-in for Room's invalidation tracker, not the library's own code: written under androidx.room
 * only so that first-commit code that names it compiles (the served library keeps its class private
 * or under another name).
 * The invalidation tracker that the multi-instance client tasks (TaskDispatcher, DispatchRunnable3,
 * DispatchRunnable6, SwitchRunnable) run against: the observers of each table, how many observers
 * each table has, and which tables are tracked.
 */
public class for_ {

    /** An observer of a set of tables. */
    public abstract static class for__2 {
        public final String[] tables;

        public for__2(String... tables) {
            this.tables = tables;
        }

        public abstract void onInvalidated(Set<String> tables);
    }

    /** An observer with the ids of its tables. */
    public static final class new_ {
        public final for__2 observer;
        public final int[] if__3;
        public final String[] tableNames;

        public new_(for__2 observer, int[] tableIds, String[] tableNames) {
            this.observer = observer;
            this.if__3 = tableIds;
            this.tableNames = tableNames;
        }

        /** Tells the observer about the given tables that it observes. */
        public final void if__3(String[] tables) {
            // The names are matched regardless of case, and the observer's own spelling is
            // reported: an observer of {"Song"} given {"song", "album"} gets {"Song"}, and with no
            // match it is not called at all.
            Set<String> invalidated = new java.util.HashSet<>();
            for (String table : tables) {
                for (String name : tableNames) {
                    if (name.equalsIgnoreCase(table)) {
                        invalidated.add(name);
                    }
                }
            }
            if (!invalidated.isEmpty()) {
                observer.onInvalidated(invalidated);
            }
        }
    }

    /** Observer count of each table, and whether its tracking is on. */
    public static final class if_ {
        /**
         * do__4 counts the observers of each table id, if__3 holds the tracked flags that try__2
         * sets, and new__3 records that some count has become non-zero since the last sync.
         */
        public final long[] do__4;
        public final boolean[] if__3;
        public boolean new__3;

        public if_(int tableCount) {
            do__4 = new long[tableCount];
            if__3 = new boolean[tableCount];
        }

        /**
         * Shares its lock with the block in try__2; it returns true only if some table went from 0
         * to 1, so counts {0, 2} given ids 0 and 1 become {1, 3} and return true, and an id
         * repeated in one call is counted twice.
         */
        public final synchronized boolean onAdded(int... tableIds) {
            boolean changed = false;
            for (int tableId : tableIds) {
                if (do__4[tableId]++ == 0) {
                    new__3 = true;
                    changed = true;
                }
            }
            return changed;
        }
    }

    public final Object class__2 = new Object();
    public boolean else__2;
    public Closeable goto__2;
    public final ObserverMap<for__2, new_> break__2 = new ObserverMap<>();
    public final if_ this__2;
    public final Map<String, Integer> tableIds = new HashMap<>();

    public for_(String... tableNames) {
        for (int i = 0; i < tableNames.length; i++) {
            // Keys are lower-cased with the US locale, so the case mapping does not depend on the
            // device locale; names equal apart from case keep the later index.
            tableIds.put(tableNames[i].toLowerCase(java.util.Locale.US), i);
        }
        this__2 = new if_(tableNames.length);
    }

    /** Adds an observer; a table that gets its first observer starts being tracked. */
    public final void do__4(for__2 observer) {
        int[] ids = new int[observer.tables.length];
        for (int i = 0; i < ids.length; i++) {
            Integer id = tableIds.get(observer.tables[i].toLowerCase(java.util.Locale.US));
            // An unknown table name throws before anything is registered or counted.
            if (id == null) {
                throw new IllegalArgumentException("There is no table with name " + observer.tables[i]);
            }
            ids[i] = id;
        }
        new_ wrapper = new new_(observer, ids, observer.tables);
        new_ current;
        synchronized (break__2) {
            current = break__2.putIfAbsent(observer, wrapper);
        }
        // When break__2 already held this observer, the counts are not raised a second time.
        if (current == null && this__2.onAdded(ids)) {
            try__2();
        }
    }

    /** Brings the tracking state of each table in line with its observer count. */
    public final void try__2() {
        synchronized (class__2) {
            synchronized (this__2) {
                // If no count has become non-zero since the last sync, the method returns without
                // touching the flags or else__2.
                if (!this__2.new__3) {
                    return;
                }
                for (int i = 0; i < this__2.do__4.length; i++) {
                    this__2.if__3[i] = this__2.do__4[i] > 0;
                }
                this__2.new__3 = false;
            }
            else__2 = true;
        }
    }
}
