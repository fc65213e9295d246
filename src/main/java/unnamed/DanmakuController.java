/*
 * Pairs a danmaku view with the player's runner, so that the dispatch task can read the runner's
 * state and position and apply them to the view.
 */
package unnamed;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * Keeps a danmaku view in step with the player: DispatchRunnable6 kind 18 moves the view's clock to
 * the player's position, then shows or hides the comments as the danmaku setting says.
 */
public final class DanmakuController {
    public final DanmakuView danmakuView;
    public final RunnerHolder runner;

    public DanmakuController(DanmakuView danmakuView, RunnerHolder runner) {
        this.danmakuView = danmakuView;
        this.runner = runner;
    }

    /** Whether the player has something to play. */
    public boolean bitmap() {
        // A null runner counts as nothing to play, so callers need not check it first.
        return runner != null && !runner.isEmpty();
    }

    /** The player's position in ms. */
    public long syntax() {
        // Unlike bitmap, this expects a runner to be set; call bitmap first when the runner may be
        // null.
        return runner.position();
    }
}
