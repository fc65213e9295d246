package unnamed;

/**
 * A task queued on a SerialRunner.
 */
public interface QueuedTask extends Runnable {
}
