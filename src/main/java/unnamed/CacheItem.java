/*
 * Base of the drawable items: it keeps the item's time, text, measured size, place and cached
 * drawing, and leaves type, bounds and layout to subclasses. Its other answers are derived from
 * these. Hidden is the opposite of visible, the weight is the top edge, and fixed means type 4 or
 * 5.
 */
package unnamed;

/**
 * A danmaku item: when it shows (time, with order breaking ties), its text, its size once
 * measured, its place and its cached drawing. Subclasses say how it is laid out and where its
 * bounds are at a given time.
 */
public abstract class CacheItem implements BoundedItem {
    /** When the item shows, in milliseconds of the video. */
    public long time;
    public int order;
    public CharSequence text;
    /** The text split at "/n" (see MiscUtils.setTextAndLines), or null for one line. */
    public String[] lines;
    /** The measured size. */
    public float width;
    public float height;
    /** How long the item shows. */
    public SeekParams source;
    /** The cached drawing, or null. */
    public Geometry geometry;
    public Object key;
    public float x;
    public float y;
    public float scale;
    /**
     * Set and read only through setActive and isActive.
     */
    private boolean active;

    public abstract int getType();

    /**
     * The left, top, right and bottom of the item at the given time, or null where it has none.
     */
    public abstract float[] computeBounds(AnimationContext context, long time);

    /** Places the item on the context; value is the position across its motion. */
    public abstract void layout(AnimationContext context, float value);

    public long getTime() {
        return time;
    }

    public void setValue(long time) {
        this.time = time;
    }

    public boolean isVisible() {
        return true;
    }

    /**
     * A subclass that overrides isVisible changes this answer too.
     */
    public boolean isHidden() {
        return !isVisible();
    }

    /** A plain item does not move; BaseInterpolator's do while active. */
    public boolean isAnimating() {
        return false;
    }

    /** Rows are ordered by the item's top. */
    public float getWeight() {
        return getTop();
    }

    /** Whether the item stands still at the top (5) or the bottom (4). */
    public boolean isFixed() {
        int type = getType();
        return type == 4 || type == 5;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /** Whether its cached drawing is closed to reuse. */
    public boolean isClosed() {
        // With no cached drawing, the item counts as not closed.
        return geometry != null && geometry.isClosed();
    }
}
