package master.flame.danmaku.danmaku.model.android;

/**
 * Stand-in for DanmakuFlameMaster's danmaku settings (not served; see DanmakuView): the text scale
 * and the opacity that the view draws its comments with.
 */
public class DanmakuContext {
    public float scaleTextSize = 1.0f;
    public float transparency = 1.0f;

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    public DanmakuContext setScaleTextSize(float scale) {
        scaleTextSize = scale;
        return this;
    }

    /** Opacity from 0 (clear) to 1. */
    public DanmakuContext setDanmakuTransparency(float alpha) {
        transparency = alpha;
        return this;
    }
}
