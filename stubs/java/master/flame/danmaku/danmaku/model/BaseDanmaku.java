package master.flame.danmaku.danmaku.model;

/**
 * Stand-in for DanmakuFlameMaster's comment (not served; see DanmakuView): when it shows, how it
 * moves, its text and look.
 */
public class BaseDanmaku {
    /** Scrolls from right to left. */
    public static final int TYPE_SCROLL_RL = 1;
    /** Stands at the bottom. */
    public static final int TYPE_FIX_BOTTOM = 4;
    /** Stands at the top. */
    public static final int TYPE_FIX_TOP = 5;

    /** When it shows, in milliseconds of the video. */
    public long time;
    public int type = TYPE_SCROLL_RL;
    public CharSequence text;
    public int textColor = 0xFFFFFFFF;
    /** Text size in pixels; 0 takes the view's size. */
    public float textSize;

    public BaseDanmaku() {
    }

    public BaseDanmaku(long time, int type, CharSequence text, int textColor, float textSize) {
        this.time = time;
        this.type = type;
        this.text = text;
        this.textColor = textColor;
        this.textSize = textSize;
    }
}
