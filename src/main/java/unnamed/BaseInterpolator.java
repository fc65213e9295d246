/*
 * Keeps a moving item's flags: initialize marks it valid and active, and isAnimating is true only
 * while it is active and not finished; selection is tracked apart from both.
 */
package unnamed;

/**
 * A danmaku item that moves: initialize measures it on its context and makes it active, layout
 * places it at the time of counter (the playback clock), and computeBounds gives where it is at a
 * time.
 */
public abstract class BaseInterpolator extends CacheItem {
    /** The playback clock, in milliseconds of the video. */
    public DeltaCounter counter;
    public int currentOffset;
    private boolean valid;
    private boolean finished;
    private boolean selected;

    public void initialize(AnimationContext context, boolean update) {
        valid = true;
        setActive(true);
    }

    /** Whether initialize has measured the item. */
    public boolean isValid() {
        return valid;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    @Override
    public boolean isAnimating() {
        // Example: after initialize the item animates until setFinished(true) or setActive(false).
        return isActive() && !isFinished();
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
