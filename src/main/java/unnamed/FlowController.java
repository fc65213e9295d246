/*
 * Only a holder: FlowTask carries the ResultProcessor, and the outer class has no members of its
 * own.
 */
package unnamed;

/**
 * Hands a processor's outcome to it on the thread that its task is posted to: DispatchRunnable
 * kind 10 delivers a result, DispatchRunnable6 kind 10 reports an error.
 */
public final class FlowController {

    public static final class FlowTask {
        public final ResultProcessor processor;

        public FlowTask(ResultProcessor processor) {
            this.processor = processor;
        }
    }
}
