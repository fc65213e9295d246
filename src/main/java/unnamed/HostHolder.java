/*
 * Two plain holders: HostHolder points at one Host, and Host carries the RankingAdapter for the
 * ranking list. Both references are fixed at construction.
 */
package unnamed;

/**
 * Holds the screen whose ranking ticker RegionTask kind 26 refills with a new list.
 */
public final class HostHolder {
    public final Host target;

    public HostHolder(Host target) {
        this.target = target;
    }

    /** A screen that shows a ranking list. */
    public static final class Host {
        public final RankingAdapter rankingAdapter;

        public Host(RankingAdapter rankingAdapter) {
            this.rankingAdapter = rankingAdapter;
        }
    }
}
