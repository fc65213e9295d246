/*
 * Each kind selects a different ordering over a different element type. The nine shared instances
 * cover kinds 0 to 8, and every other kind value also falls through to the last ordering. Casts
 * are unchecked, so passing the wrong element type throws ClassCastException.
 */
package unnamed;

import java.util.Comparator;
import java.util.List;

/** One comparator class whose ordering is chosen by {@code kind}. */
public final class KeyComparator implements Comparator {
    public static final KeyComparator byteArrayOrder = new KeyComparator(0);
    public static final KeyComparator integerOrder = new KeyComparator(1);
    public static final KeyComparator listFirstOrder = new KeyComparator(2);
    public static final KeyComparator candidatePrimaryOrder = new KeyComparator(3);
    public static final KeyComparator candidateSecondaryOrder = new KeyComparator(4);
    public static final KeyComparator floatOrder = new KeyComparator(5);
    public static final KeyComparator intOrder = new KeyComparator(6);
    public static final KeyComparator longOrder = new KeyComparator(7);
    public static final KeyComparator mediaGroupOrder = new KeyComparator(8);

    /**
     * Read on every compare call; 8 and any value not matched by a case select the default branch.
     */
    public final int kind;

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                byte[] leftBytes = (byte[]) obj;
                byte[] rightBytes = (byte[]) obj2;
                // A shorter array always sorts first, whatever its contents.
                if (leftBytes.length != rightBytes.length) {
                    return leftBytes.length - rightBytes.length;
                }
                for (int i = 0; i < leftBytes.length; i++) {
                    if (leftBytes[i] != rightBytes[i]) {
                        // Bytes are signed: comparing {-1} with {1} returns -2, so negative bytes
                        // sort before positive ones.
                        return leftBytes[i] - rightBytes[i];
                    }
                }
                return 0;
            }
            case 1:
                // Treats all values as equal.
                return 0;
            case 2: {
                List left = (List) obj;
                List right = (List) obj2;
                // Only the first element decides the order; an empty list throws
                // IndexOutOfBoundsException.
                return ((Versions.Item) left.get(0)).compareTo((Versions.Item) right.get(0));
            }
            case 3:
                return Versions.Candidate.comparePrimary((Versions.Candidate) obj, (Versions.Candidate) obj2);
            case 4:
                return Versions.Candidate.compareSecondary((Versions.Candidate) obj, (Versions.Candidate) obj2);
            case 5: {
                Metrics.Entry entryA = (Metrics.Entry) obj;
                Metrics.Entry entryB = (Metrics.Entry) obj2;
                // Float.compare gives a total order, placing NaN after every other value and -0.0
                // before 0.0.
                return Float.compare(entryA.value, entryB.value);
            }
            case 6: {
                Ranking.Entry leftEntry = (Ranking.Entry) obj;
                // Arguments are swapped for descending order: scores 3 and 7 give
                // Integer.compare(7, 3) = 1, so the 7 entry comes first.
                return Integer.compare(((Ranking.Entry) obj2).score, leftEntry.score);
            }
            case 7: {
                TimedItem timedItem = (TimedItem) obj;
                TimedItem timedItem2 = (TimedItem) obj2;
                // Ascending by time, with Long.compare avoiding the overflow that subtraction
                // could cause.
                return Long.compare(timedItem.time, timedItem2.time);
            }
            default: {
                androidx.media3.ui.for_.for__2 leftOption = (androidx.media3.ui.for_.for__2) obj;
                androidx.media3.ui.for_.for__2 rightOption = (androidx.media3.ui.for_.for__2) obj2;
                // Descending by if__3; ties fall to ascending for__3, then ascending new__3.
                int compare = Integer.compare(rightOption.if__3, leftOption.if__3);
                if (compare == 0) {
                    compare = leftOption.for__3.compareTo(rightOption.for__3);
                    if (compare == 0) {
                        return leftOption.new__3.compareTo(rightOption.new__3);
                    }
                }
                return compare;
            }
        }
    }

    /**
     * Any int is accepted; the shared instances are the usual way to get one.
     */
    public KeyComparator(int i) {
        this.kind = i;
    }
}
