/*
 * Holds no state, so the shared INSTANCE serves every sort.
 */
package unnamed;

import java.util.Comparator;

/** Orders the formats of a track selection by rank (bitrate), higher first. */
public final class FormatOrdering implements Comparator<ProgramItem> {
    public static final FormatOrdering INSTANCE = new FormatOrdering();

    @Override
    public int compare(ProgramItem a, ProgramItem b) {
        // The arguments are swapped for descending order: ranks 800 and 300 give a negative
        // result, which puts 800 first.
        return Integer.compare(b.rank, a.rank);
    }
}
