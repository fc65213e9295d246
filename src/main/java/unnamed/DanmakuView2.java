/*
 * Declares getters for a view's visible items, its click listener and its x/y offsets; the nested
 * listener reports which tap kinds are enabled.
 */
package unnamed;

public interface DanmakuView2 {
    Sorts getCurrentVisibleDanmakus();

    DanmakuClickListener getOnDanmakuClickListener();

    float getXOff();

    float getYOff();

    public interface DanmakuClickListener {
        boolean isTapEnabled();

        boolean isLongTapEnabled();

        boolean isDoubleTapEnabled();
    }
}
