/*
 * Sorts base URLs by ascending priority and breaks ties by service location.
 */
package unnamed;

import androidx.media3.exoplayer.dash.manifest.BaseUrl;

import java.util.Comparator;

/** Orders base URLs by priority (lower first), then by service location (see WeightedSelector). */
public final class CandidateOrder {
    public static final Comparator<BaseUrl> BY_WEIGHT = (a, b) -> {
        int byPriority = Integer.compare(a.priority, b.priority);
        // Priority 1 sorts before 2; two URLs of equal priority fall back to comparing their
        // service location strings.
        return byPriority != 0 ? byPriority : a.serviceLocation.compareTo(b.serviceLocation);
    };

    private CandidateOrder() {
    }
}
