package unnamed;

public final class DriverTask implements Runnable {

    public final SimpleHomeFragment host;

    public DriverTask(SimpleHomeFragment sk) {
        this.host = sk;
    }

    @Override
    public final void run() {
        this.host.updateClock();
        // Reposts itself after each run, so the clock updates about every second.
        this.host.handler.postDelayed(this, 1000L);
    }
}
