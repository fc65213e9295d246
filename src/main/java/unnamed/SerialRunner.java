/*
 * The synchronized method keeps tasks from overlapping on one runner.
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Runs queued tasks one at a time; a task that throws is logged and the next one still runs.
 */
public final class SerialRunner {
    public static final Logger LOGGER = Logger.getLogger(SerialRunner.class.getName());

    public final synchronized void runTask(QueuedTask task) {
        try {
            task.run();
        } catch (RuntimeException e) {
            LOGGER.log(Level.SEVERE, "Exception while executing runnable " + task, e);
        }
    }
}
