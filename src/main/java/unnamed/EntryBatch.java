/*
 * Groups a timestamp and a count with the entries and with items split into pending, sent and
 * failed lists, all exposed read-only.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class EntryBatch {
    public final List<Item> failed;
    public final List<Entry> entries;
    public final int count;
    public final List<Item> pending;
    public final List<Item> sent;
    public final long timestamp;

    public EntryBatch(long timestamp, int count, List<Entry> entries, List<Item> pending, List<Item> sent, List<Item> failed) {
        this.timestamp = timestamp;
        this.count = count;
        // Each list is wrapped, not copied: later changes to the caller's list show through, and a
        // null list throws NullPointerException.
        this.entries = Collections.unmodifiableList(entries);
        this.pending = Collections.unmodifiableList(pending);
        this.sent = Collections.unmodifiableList(sent);
        this.failed = Collections.unmodifiableList(failed);
    }
}
