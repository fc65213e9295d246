package master.flame.danmaku.danmaku.parser;

import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

/**
 * Stand-in for DanmakuFlameMaster's parser base (not served; see DanmakuView): a parser turns its
 * source into comments once, when the view is prepared with it.
 */
public abstract class BaseDanmakuParser {
    private List<BaseDanmaku> danmakus;

    protected abstract List<BaseDanmaku> parse();

    public final List<BaseDanmaku> getDanmakus() {
        if (danmakus == null) danmakus = parse();
        return danmakus;
    }
}
