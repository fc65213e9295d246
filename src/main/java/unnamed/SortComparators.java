/*
 * Comparators chosen by switchIndex and shared through six constants, covering ProgramItem ranks,
 * lists of versions, single versions, table entries and media tracks. Index 1 reuses the version
 * comparators for 2 and 3.
 */
package unnamed;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class SortComparators implements Comparator<Object> {
    public static final SortComparators ORDER_BY_RANK = new SortComparators(0);
    public static final SortComparators ORDER_BY_GROUPS = new SortComparators(1);
    public static final SortComparators ORDER_BY_VERSION_NEW = new SortComparators(2);
    public static final SortComparators ORDER_BY_VERSION_FOR = new SortComparators(3);
    public static final SortComparators ORDER_BY_ENTRY_TIME = new SortComparators(4);
    public static final SortComparators ORDER_BY_MEDIA_TRACK = new SortComparators(5);
    public final int switchIndex;

    public SortComparators(int index) {
        this.switchIndex = index;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (switchIndex) {
            case 0:
                // Descending by rank: ranks 3 and 5 give 5 - 3 = 2, so the item ranked 5 sorts
                // first.
                return ((ProgramItem) obj2).rank - ((ProgramItem) obj).rank;
            case 1: {
                List list = (List) obj;
                List list2 = (List) obj2;
                CompareChain chain = CompareChain.INSTANCE;
                // Each list must be non-empty, because Collections.max throws on an empty
                // collection.
                Verbs.Version head = (Verbs.Version) Collections.max(list, VersionOrder.LAST_NEWEST);
                Verbs.Version head2 = (Verbs.Version) Collections.max(list2, KeyComparator.newestOrder);
                // Lists are ordered by their newest versions under compareNew, then by size, then
                // by their oldest-order maxima under compareFor, chained through CompareChain.
                return chain.thenResult(ORDER_BY_VERSION_NEW.compare(head, head2))
                        .thenInt(list.size(), list2.size())
                        .thenCompare((Verbs.Version) Collections.max(list, VersionOrder.FIRST_OLDEST),
                                (Verbs.Version) Collections.max(list2, KeyComparator.oldestOrder), ORDER_BY_VERSION_FOR)
                        .toResult();
            }
            case 2:
                return Verbs.Version.compareNew((Verbs.Version) obj, (Verbs.Version) obj2);
            case 3:
                return Verbs.Version.compareFor((Verbs.Version) obj, (Verbs.Version) obj2);
            case 4: {
                EntryTable.Entry entry = (EntryTable.Entry) obj;
                EntryTable.Entry entry2 = (EntryTable.Entry) obj2;
                CompareChain chain = CompareChain.INSTANCE;
                long time = entry.time;
                long time2 = entry2.time;
                // Entries are ordered by ascending time, then by label, then by index.
                return chain.thenResult(time < time2 ? -1 : time > time2 ? 1 : 0)
                        .thenString(entry.label, entry2.label)
                        .thenInt(entry.index, entry2.index)
                        .toResult();
            }
            // Any index other than 0 to 4 lands here. Arguments are reversed in every step, so
            // do__4, then for__3, then new__3 sort descending.
            default: {
                androidx.media3.ui.for_.for__2 track = (androidx.media3.ui.for_.for__2) obj;
                androidx.media3.ui.for_.for__2 track2 = (androidx.media3.ui.for_.for__2) obj2;
                int result = Integer.compare(track2.do__4, track.do__4);
                if (result == 0) {
                    result = track2.for__3.compareTo(track.for__3);
                    if (result == 0) {
                        return track2.new__3.compareTo(track.new__3);
                    }
                    return result;
                }
                return result;
            }
        }
    }
}
