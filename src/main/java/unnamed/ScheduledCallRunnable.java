/*
 * Defers a controller call for a config task, picked by constructor argument order. The (task,
 * int, long) constructor sets case 0, whose run calls applyTimeout(int, long). The (task, long,
 * int) constructor sets case 1, whose run calls applyInterval(long, int).
 */
package unnamed;

public final class ScheduledCallRunnable implements Runnable {
    public final ConfigController.ConfigTask target;
    public final int intValue;
    public final long longValue;
    /**
     * Only 0 selects applyTimeout; any other value selects applyInterval.
     */
    public final int switchCase;
    
    public ScheduledCallRunnable(ConfigController.ConfigTask target, int intValue, long longValue) {
        this.switchCase = 0;
        this.target = target;
        this.intValue = intValue;
        this.longValue = longValue;
    }
    
    public ScheduledCallRunnable(ConfigController.ConfigTask target, long longValue, int intValue) {
        this.switchCase = 1;
        this.target = target;
        this.longValue = longValue;
        this.intValue = intValue;
    }
    
    @Override
    public final void run() {
        switch (this.switchCase) {
            case 0:
                this.target.controller.applyTimeout(this.intValue, this.longValue);
                break;
            default:
                this.target.controller.applyInterval(this.longValue, this.intValue);
        }
    }
}
