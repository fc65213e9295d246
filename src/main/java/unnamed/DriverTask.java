package unnamed;

public final class DriverTask implements Runnable {

    public final SimpleHomeFragment host;

    public DriverTask(SimpleHomeFragment sk) {
        this.host = sk;
    }

    @Override
    public final void run() {
        int walker = SimpleHomeFragment.walker;
        this.host.driver();
        // Reposts itself after each run, so driver() repeats about every second.
        this.host.thread.postDelayed(this, 1000L);
    }
}
