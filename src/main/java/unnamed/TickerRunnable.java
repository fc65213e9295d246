package unnamed;

/** The simple home's clock: updates it and comes again a second later until the fragment pauses. */
public final class TickerRunnable implements Runnable {
    public final SimpleHomeFragment fragment;

    public TickerRunnable(SimpleHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.binding == null || fragment.handler == null) return;
        fragment.updateClock();
        if (!fragment.paused) fragment.handler.postDelayed(this, 1000L);
    }
}
