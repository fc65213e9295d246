/*
 * Wraps the latest record in a mutable State. Code that holds the controller can then swap the
 * record in place without replacing the controller.
 */
package unnamed;

/**
 * Keeps the latest record of one key: DispatchRunnable kind 23 parses a record from text and puts
 * it in place of state.latest when its version is higher.
 */
public final class GbController {

    public static final class State {
        public GbData latest;
    }

    public final State state = new State();

    public GbController(GbData latest) {
        state.latest = latest;
    }
}
