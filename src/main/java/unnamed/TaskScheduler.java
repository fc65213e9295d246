package unnamed;

/**
 * Scheduler that a DelayedTask keeps a reference to.
 */
public interface TaskScheduler {}
