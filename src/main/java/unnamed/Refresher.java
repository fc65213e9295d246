/*
 * Runs redraw at most once each time dirty is set.
 */
package unnamed;

/**
 * Redraws its content when marked dirty: SwitchRunnable kind 6 sets dirty, then calls refresh(),
 * which runs the redraw and clears the mark.
 */
public final class Refresher {
    public final Runnable redraw;
    public boolean dirty;

    public Refresher(Runnable redraw) {
        this.redraw = redraw;
    }

    public void refresh() {
        if (!dirty) return;
        // Cleared before redraw runs, so a redraw that sets dirty again leads to one more refresh.
        dirty = false;
        redraw.run();
    }
}
