/*
 * Fits three tiers of items (small, medium, large counts) into a total size and scores how far the
 * large size had to move from the size asked for. The constructor fits the small size within its
 * bounds, solves the large size so that the medium size is the midpoint of small and large, then
 * shifts up to a tenth of the medium space back toward the requested large size. findBest builds
 * one candidate for each count combination and keeps the cheapest.
 */
package unnamed;

public final class Arrangement {

    public final int priority;
    public int smallCount;
    public float smallSize;
    public int mediumCount;
    public float mediumSize;
    public final int largeCount;
    public float largeSize;
    public final float cost;

    public Arrangement(int priority, float preferredSize,
                       float minimumSize, float maximumSize,
                       int smallCount, float mediumSize, int mediumCount,
                       float largeSize, int largeCount, float totalSize) {
        this.priority = priority;

        this.smallSize = SenderChecker.clamp(preferredSize, minimumSize, maximumSize);
        this.smallCount = smallCount;

        this.mediumSize = mediumSize;
        this.mediumCount = mediumCount;

        this.largeSize = largeSize;
        this.largeCount = largeCount;

        // Gap between the total and the sum at the starting sizes; e.g. total 100 with 2×10 + 2×20
        // + 1×30 = 90 leaves a gap of 10.
        float dif = totalSize - (smallCount * this.smallSize + (mediumCount * this.mediumSize + largeCount * this.largeSize));

        float change;
        // The gap is shared among the small items but capped so the size stops at the maximum, or
        // at the minimum when shrinking; in the example the change is 5, so the small size becomes
        // 15.
        if (smallCount > 0 && dif > 0) {
            change = dif / smallCount;
            change = Math.min(change, maximumSize - this.smallSize);
            this.smallSize += change;
        } else if (smallCount > 0 && dif < 0) {
            change = dif / smallCount;
            change = Math.max(change, minimumSize - this.smallSize);
            this.smallSize += change;
        }
        this.smallSize = smallCount > 0 ? this.smallSize : 0;

        // Solves s·smallCount + mediumCount·(s+L)/2 + largeCount·L = total for L; the example
        // gives (100 − 3×15)/2 = 27.5, with medium 21.25.
        this.largeSize = (totalSize - (smallCount + mediumCount / 2.0f) * this.smallSize) / (mediumCount / 2.0f + largeCount);
        this.mediumSize = (this.smallSize + this.largeSize) / 2;

        float change2;
        // The parameter largeSize still holds the requested value, and this.largeSize holds the
        // solved one.
        if (mediumCount > 0 && this.largeSize != largeSize) {
            change2 = (largeSize - this.largeSize) * largeCount;
            // Moving change2 between the medium and large tiers keeps the overall sum unchanged;
            // in the example min(2.5, 4.25) = 2.5, so medium becomes 20 and large 30.
            change2 = Math.min(Math.abs(change2), 0.1f * this.mediumSize * mediumCount);

            if ((largeSize - this.largeSize) * largeCount > 0) {
                this.mediumSize -= change2 / mediumCount;
                this.largeSize += change2 / largeCount;
            } else {
                this.mediumSize += change2 / mediumCount;
                this.largeSize -= change2 / largeCount;
            }
        }

        // With all three counts above zero, sizes must rise strictly from small to large; with no
        // medium items only large > small is checked, and with no small or no large items nothing
        // is.
        boolean broken = largeCount > 0 && smallCount > 0 && mediumCount > 0 ? !(this.largeSize > this.mediumSize && this.mediumSize > this.smallSize) : largeCount > 0 && smallCount > 0 && !(this.largeSize > this.smallSize);

        // The example is not broken and ends at the requested 30, so its cost is 0.
        this.cost = broken ? Float.MAX_VALUE : priority * Math.abs(largeSize - this.largeSize);
    }

    @Override
    public final String toString() {
        return ("Arrangement [priority=" + priority + ", smallCount=" + smallCount + ", smallSize=" + smallSize
                + ", mediumCount=" + mediumCount + ", mediumSize=" + mediumSize + ", largeCount=" + largeCount
                + ", largeSize=" + largeSize + ", cost=" + cost + "]");
    }

    /**
     * Large counts vary slowest and small counts fastest, with priorities 1, 2, 3… in that order,
     * so later combinations are weighted more heavily; the result is null when any array is empty.
     */
    public static Arrangement findBest(float extraSpace,
                                       float preferredSmallSize, float smallMinimum, float smallMaximum,
                                       int[] smallCounts,
                                       float mediumSize, int[] mediumCounts,
                                       float largeSize, int[] largeCounts) {
        int priority = 1;
        Arrangement best = null;

        for (int largeCount : largeCounts) {
            for (int mediumCount : mediumCounts) {
                for (int smallCount : smallCounts) {
                    Arrangement current = new Arrangement(priority++, preferredSmallSize,
                            smallMinimum, smallMaximum,
                            smallCount, mediumSize, mediumCount,
                            largeSize, largeCount,
                            extraSpace);
                    // Strict < keeps the earliest of equal-cost candidates, and a zero cost cannot
                    // be beaten, so the search stops there.
                    if (best == null || current.cost < best.cost) {
                        if (current.cost == 0) {
                            return current;
                        }

                        best = current;
                    }
                }
            }
        }

        return best;
    }
}
